/*
 * Exposes AccessTokenRepository through the Authentication interface, passing token reads and
 * refreshes straight through without caching.
 */
package me.greenlight.platform.authentication

import me.greenlight.platform.foundation.Authentication

internal class AuthenticationImpl(
    private val accessTokenRepository: AccessTokenRepository
) : Authentication {
    override fun refreshToken(): Result<String> = accessTokenRepository.refreshAccessToken()
    override fun token(): String? = accessTokenRepository.accessToken()
}
