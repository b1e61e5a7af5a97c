/*
 * Sealed access token type; Bearer, its only variant, holds value and expiresIn.
 */
package me.greenlight.platform.foundation.authentication

public sealed interface AccessToken {
    public val value: String
    public val expiresIn: Int

    public data class Bearer(
        override val value: String,
        override val expiresIn: Int,
    ) : AccessToken
}
