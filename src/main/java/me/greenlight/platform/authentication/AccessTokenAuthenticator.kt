package me.greenlight.platform.authentication

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import me.greenlight.platform.foundation.Authentication
import me.greenlight.platform.foundation.log.Logger

import okhttp3.Authenticator
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Refreshes the access token when a request fails authentication.
 *
 * NOTE: `Response` here is of okhttp3. These deal with low level responses from a library
 */
internal class AccessTokenAuthenticator(
    private val authentication: Authentication,
    private val authUrl: String,
    private val logger: Logger? = null,
) : Authenticator {

    private val lock = ReentrantLock()

    /**
     * Only the hosts are compared, so every request to the auth host counts as an auth call,
     * whatever its path.
     */
    private fun isFromAuthCall(response: Response) =
        authUrl.toHttpUrl().host == response.request.url.host

    override fun authenticate(route: Route?, response: okhttp3.Response): Request? {
        // On an authentication failure this re-authenticates with
        // 1) username and password or 2) phone number

        if (isFromAuthCall(response)) {
            // Don't try to refresh the token for requests to the auth host itself
            return null // Fails to resolve
        }

        // Without an Authorization header the request never carried a token, so there is nothing
        // to refresh.
        val accessTokenHeader = response.request.header("Authorization") ?: return null

        // In case of multiple request failing at the same time,
        // wait to retry only one, and then use the result for the rest
        // to prevent multiple refreshes at the same time.
        return lock.withLock {
            // Read inside the lock so that a token stored by a refresh that just finished is seen
            // here.
            val tokenFromStorage = authentication.token()
            // A placeholder header with no stored token forces a refresh
            val isMigration = tokenFromStorage == null && accessTokenHeader == "jwt_token_to_trigger_v1_reauth"

            // The failed request carried a different token from the stored one. Another caller
            // already refreshed, so reuse that token. If storage holds none, give up.
            if (!isMigration && accessTokenHeader != tokenFromStorage) {
                logi(
                    "Access token was obtained while waiting for the lock", mapOf(
                        LogTag.originalRequest(response.request.url.toString()),
                    )
                )
                // Another request already successfully refreshed the token
                tokenFromStorage?.let { return@withLock response.request.updateRequestWithNewToken(it) }
                    ?: run {
                        loge(
                            "Access token is null",
                            mapOf(
                                LogTag.originalRequest(response.request.url.toString())
                            )
                        )
                        return@withLock null
                    }
            }

            logd(
                "Refreshing token. Migration=$isMigration",
                mapOf(
                    LogTag.originalRequest(response.request.url.toString())
                )
            )

            // Refresh token
            authentication.refreshToken()
                .onSuccess {
                    logi(
                        "Successfully refreshed token", mapOf(
                            LogTag.originalRequest(response.request.url.toString())
                        )
                    )
                    // Retries the original request with the new token.
                    return@withLock response.request.updateRequestWithNewToken(it)
                }
                .onFailure { exception ->
                    loge(
                        "Token refresh failed", mapOf(
                            "endpoint" to response.request.url.toString(),
                            "error" to exception,
                            "reason" to (exception.message ?: "unknown"),
                        )
                    )
                }

            // Reached only when the refresh failed. Returning null makes OkHttp hand the 401
            // response back to the caller.
            null // Fails to resolve
        }
    }

    /**
     * The header is replaced, not appended, so the retry carries exactly one Authorization value.
     * The raw token has no scheme prefix, which matches the interceptor and the comparison above.
     */
    private fun Request.updateRequestWithNewToken(newToken: String) =
        this
            .newBuilder()
            .removeHeader("Authorization")
            .addHeader("Authorization", newToken)
            .build()

    private fun logd(message: String, params: Map<String, Any> = mapOf()) =
        logger?.d(TAG, message, params + LogTag.AuthFlow.v1())

    private fun loge(message: String, params: Map<String, Any> = mapOf()) =
        logger?.e(TAG, message, params + LogTag.AuthFlow.v1())

    private fun logi(message: String, params: Map<String, Any> = mapOf()) =
        logger?.i(TAG, message, params + LogTag.AuthFlow.v1())

    private companion object {
        private const val TAG = "AccessTokenAuthenticator"
    }
}
