/*
 * Persists TokenInfo in SharedPreferences under four keys. Reads rebuild it from those keys and
 * return null when the type or access token is missing or the type is unknown. Writes and clears
 * use commit, which blocks until the change is stored.
 */
package me.greenlight.platform.authentication.v2

import android.annotation.SuppressLint
import android.content.SharedPreferences
import me.greenlight.platform.authentication.e
import me.greenlight.platform.authentication.i
import me.greenlight.platform.authentication.LogTag
import me.greenlight.platform.foundation.authentication.AccessToken
import me.greenlight.platform.foundation.authentication.TokenInfo
import me.greenlight.platform.foundation.log.Logger

public class GreenlightTokenVault(
    private val sharedPreferences: SharedPreferences,
    private val logger: Logger,
) : AccessTokenVault {

    private fun loge(message: String?, params: Map<String, Any?> = emptyMap()) {
        logger.e(
            subject = message,
            tag = TAG,
            params = params + LogTag.AuthFlow.v2(),
        )
    }

    private fun logi(message: String?, params: Map<String, Any?> = emptyMap()) {
        logger.i(
            subject = message,
            tag = TAG,
            params = params + LogTag.AuthFlow.v2(),
        )
    }

    /**
     * Produces the type string that currentTokenInfo matches on. A new AccessToken subtype needs a
     * branch both here and there.
     */
    private fun AccessToken.type(): String = when (this) {
        is AccessToken.Bearer -> "bearer"
    }

    /**
     * A missing expiry reads as -1, and a missing refresh key gives a null refreshToken. For
     * example, a stored "bearer" type and access token with no refresh key yields
     * TokenInfo(Bearer(value, expiresIn), null), which the authenticator routes to obtaining a new
     * token rather than refreshing.
     */
    private fun currentTokenInfo(): TokenInfo? {
        val tokenType = sharedPreferences.getString(KEY_TOKEN_TYPE, null) ?: return null
        val accessToken = sharedPreferences.getString(KEY_ACCESS_TOKEN, null) ?: return null
        val expiresIn = sharedPreferences.getInt(KEY_EXPIRES_IN, -1)
        val refreshToken = sharedPreferences.getString(KEY_REFRESH_TOKEN, null)

        return when (tokenType) {
            "bearer" -> AccessToken.Bearer(
                value = accessToken,
                expiresIn = expiresIn,
            )
            else -> {
                // An unrecognised stored type is logged and treated like an empty vault instead of
                // throwing.
                loge(message = "Unknown token type: \"$tokenType\" is stored in the vault. Token cannot be used")
                null
            }
        }?.let { accessToken -> TokenInfo(accessToken = accessToken, refreshToken = refreshToken) }
    }

    /**
     * The suppression silences lint's warning about commit. The blocking commit means a
     * tokenInfo() call right after clear() already sees an empty vault.
     */
    @SuppressLint("ApplySharedPref")
    override fun clear() {
        sharedPreferences.edit()
            .remove(KEY_TOKEN_TYPE)
            .remove(KEY_ACCESS_TOKEN)
            .remove(KEY_EXPIRES_IN)
            .remove(KEY_REFRESH_TOKEN)
            .commit()

        logi(message = "Token info cleared")
    }

    @SuppressLint("ApplySharedPref")
    override fun setTokenInfo(tokenInfo: TokenInfo) {
        // Putting a null refreshToken with putString removes that key, so a later read returns
        // null for it.
        sharedPreferences.edit()
            .putString(KEY_TOKEN_TYPE, tokenInfo.accessToken.type())
            .putString(KEY_ACCESS_TOKEN, tokenInfo.accessToken.value)
            .putInt(KEY_EXPIRES_IN, tokenInfo.accessToken.expiresIn)
            .putString(KEY_REFRESH_TOKEN, tokenInfo.refreshToken)
            .commit()

        logi(message = "Token info saved")
    }

    override fun tokenInfo(): TokenInfo? {
        return currentTokenInfo()
    }

    private companion object {
        @Deprecated("Token type is now saved generic instead of bearer+refresh token")
        private const val KEY_TOKEN_TYPE = "authentication:v2:key-token-type"

        private const val KEY_ACCESS_TOKEN = "authentication:v2:key-access-token"

        private const val KEY_EXPIRES_IN = "authentication:v2:key-expires-in"

        @Deprecated("Refresh token is now saved along with token type")
        private const val KEY_REFRESH_TOKEN = "authentication:v2:key-refresh-token"

        private const val TAG: String = "GreenlightTokenVault"
    }
}
