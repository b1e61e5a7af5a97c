package me.greenlight.partner.data.authentication

import kotlinx.coroutines.runBlocking
import me.greenlight.partner.authentication.GreenlightSDKAuthentication
import me.greenlight.partner.logging.PartnerLoggingConfig
import me.greenlight.platform.foundation.authentication.AccessToken
import me.greenlight.platform.foundation.authentication.TokenInfo
import me.greenlight.platform.foundation.authentication.TokenProvider

/**
 * Asks the host for a new token (GreenlightSDKAuthentication.fetchNewToken) when a request gets a
 * 401. The host's token has no refresh token, so the next 401 asks the host again.
 */
class PartnerTokenProvider(
    private val authentication: GreenlightSDKAuthentication,
    private val partnerLoggingConfig: PartnerLoggingConfig,
) : TokenProvider {

    override fun obtainToken(): Result<TokenInfo> {
        // OkHttp calls the authenticator on its own thread, so blocking here is expected.
        val tokenData = runBlocking { authentication.fetchNewToken() }
            ?: return Result.failure(IllegalStateException("The host returned no token"))
        return Result.success(
            TokenInfo(
                accessToken = AccessToken.Bearer(
                    value = tokenData.accessToken,
                    expiresIn = tokenData.expiresIn,
                ),
                refreshToken = null,
            ),
        )
    }
}
