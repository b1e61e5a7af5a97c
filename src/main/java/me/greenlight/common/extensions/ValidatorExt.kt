/*
 * Length-only input checks: names 2 to 30 characters, phone exactly 10, username 6 to 18.
 */
package me.greenlight.common.extensions

fun String.isValidFirstName() = this.length in 2..30

fun String.isValidLastName() = this.length in 2..30

fun String.isValidPhoneNumberLength() = this.length == 10

fun String.isValidUsernameLength() = this.length in 6..18
