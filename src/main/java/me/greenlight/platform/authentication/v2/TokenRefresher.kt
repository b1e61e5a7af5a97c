/*
 * Refreshes an access token with retries and turns each HTTP outcome into a Result. A 401 ends the
 * refresh at once as a logout request. A success builds a bearer token. Anything else is logged
 * and tried again.
 */
package me.greenlight.platform.authentication.v2

import me.greenlight.platform.authentication.LogTag
import me.greenlight.platform.authentication.w
import me.greenlight.platform.foundation.authentication.AccessToken
import me.greenlight.platform.foundation.authentication.TokenInfo
import me.greenlight.platform.foundation.log.Logger

/**
 * Exchanges the stored refresh token for a new [TokenInfo]. A 401 fails with
 * [LogoutRequestedException]; other failures are tried again, [callRetryCount] calls in all.
 */
public class TokenRefresher(
    private val accessTokenApi: AccessTokenApi,
    private val userName: String,
    private val callRetryCount: Int,
    private val logger: Logger,
) {
    public fun refresh(currentTokenInfo: TokenInfo): Result<TokenInfo> {
        // Without a refresh token there is nothing to send, so no call is made.
        val refreshToken = currentTokenInfo.refreshToken
            ?: return Result.failure(IllegalStateException("No refresh token stored"))
        var failure: Exception = IllegalStateException("No refresh attempted")
        // coerceAtLeast(1) makes a zero or negative count still try once; callRetryCount 3 gives
        // at most three calls.
        repeat(callRetryCount.coerceAtLeast(1)) { attempt ->
            try {
                // userName is sent as the device UUID, and execute() blocks the calling thread
                // until the response arrives.
                val response = accessTokenApi.refreshToken(deviceUuid = userName, refreshToken = refreshToken).execute()
                val body = response.body()
                // Checked before the success case, a 401 returns from refresh at once and skips
                // any further attempts; the server's error body becomes the message.
                if (response.code() == 401) {
                    return Result.failure(LogoutRequestedException(response.errorBody()?.string() ?: "Refresh token rejected"))
                }
                // A 2xx response without an access token counts as a failure and is retried. A
                // missing expiresIn becomes -1, and a missing new refresh token keeps the old one.
                if (response.isSuccessful && body?.accessToken != null) {
                    return Result.success(
                        TokenInfo(
                            accessToken = AccessToken.Bearer(value = body.accessToken, expiresIn = body.expiresIn ?: -1),
                            refreshToken = body.refreshToken ?: refreshToken,
                        ),
                    )
                }
                failure = Exception("Token refresh failed with HTTP ${response.code()}")
            } catch (e: Exception) {
                failure = e
            }
            logger.w(tag = TAG, subject = "Refresh attempt ${attempt + 1} failed: ${failure.message}", params = mapOf(LogTag.AuthFlow.v2()))
        }
        // After the last attempt, that attempt's failure is returned; the earlier failures were
        // only logged.
        return Result.failure(failure)
    }

    private companion object {
        private const val TAG = "TokenRefresher"
    }
}
