/*
 * Response shapes for authentication calls; two of them carry no fields at all.
 */
package me.greenlight.platform.core.data.auth

data class AuthResponse(val token: String?)

class PhoneCheckCreateResponse

class UsernameCheckResponse
