package me.greenlight.platform.authentication.v2

import me.greenlight.platform.arch.auth.credentials.CredentialsStorage
import me.greenlight.platform.arch.auth.credentials.LogoutReason
import me.greenlight.platform.authentication.AuthEventListener
import me.greenlight.platform.authentication.AuthEvents
import me.greenlight.platform.authentication.e
import me.greenlight.platform.authentication.i
import me.greenlight.platform.authentication.w
import me.greenlight.platform.authentication.LogTag
import me.greenlight.platform.foundation.authentication.AccessToken
import me.greenlight.platform.foundation.authentication.TokenInfo
import me.greenlight.platform.foundation.authentication.TokenProvider
import me.greenlight.platform.foundation.log.Logger
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.util.concurrent.CopyOnWriteArrayList

/**
 * OkHttp calls authenticate() after a 401. Returning a request retries it, and returning null
 * gives up and hands the 401 to the caller.
 */
public class GreenlightAuthenticator(
    private val tokenVault: AccessTokenVault,
    private val credentialsStorage: CredentialsStorage,
    private val tokenProvider: TokenProvider,
    private val tokenRefresher: TokenRefresher,
    private val maxAuthFollowUps: Int,
    private val logger: Logger,
) : Authenticator, AuthEvents {

    /**
     * List of [AuthEventListener] to be notified of authentication events.
     */
    private val authEventListeners: MutableList<AuthEventListener> = CopyOnWriteArrayList()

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

    private fun logw(message: String?, params: Map<String, Any?> = emptyMap()) {
        logger.w(
            subject = message,
            tag = TAG,
            params = params + LogTag.AuthFlow.v2(),
        )
    }

    // region Vault
    /**
     * Clears the token vault and the global credentials with the reason
     * of [LogoutReason.ApplicationLogout.BackendRequestedLogout]
     */
    private fun logout(response: Response, message: String?, reason: Exception?) {
        // Clears the vault before the global credentials, then notifies listeners once both are
        // cleared.
        tokenVault.clear()
        credentialsStorage.clear(
            LogoutReason.ApplicationLogout.BackendRequestedLogout(
                message = message,
            ),
        )

        notifyLogout(response, message, reason?.message)
    }

    private fun notifyLogout(response: Response, message: String?, reason: String?) {
        loge(
            message = message,
            params = mapOf(
                "reason" to (reason ?: "Unknown"),
                LogTag.originalRequest(response.request.url.toString()),
            ),
        )

        // Listeners receive the exception message, not the log message.
        authEventListeners.forEach { listener ->
            listener.onLogoutRequested(message = reason)
        }
    }

    private fun notifyRefreshTokenFailure(
        response: Response,
        exception: Exception? = null,
        message: String? = null,
    ) {
        // The log prefers the exception message, then the message, then "Unknown failure".
        // Listeners still receive the raw, possibly null values.
        val actualMessage = exception?.message ?: message ?: "Unknown failure"
        loge(
            message = "Failed to refresh token",
            params = mapOf(
                "error" to actualMessage,
                LogTag.originalRequest(response.request.url.toString()),
            ),
        )
        authEventListeners.forEach { listener ->
            listener.onTokenRefreshFailed(
                exception = exception,
                message = message,
            )
        }
    }

    /**
     * Returns null both when the provider throws and when it returns a failed result. Only a
     * LogoutRequestedException inside a failed result triggers a logout; a thrown one is only
     * logged.
     */
    private fun obtainToken(response: Response): TokenInfo? {
        return kotlin
            .runCatching { tokenProvider.obtainToken() }
            .onFailure { crash ->
                loge(
                    message = "TokenProvider crashed while obtaining token. Reason: ${crash.message}",
                    params = mapOf(LogTag.originalRequest(response.request.url.toString())),
                )
            }
            .getOrNull()
            ?.onFailure { exception ->
                logw(
                    message = "TokenProvider couldn't resolve the token. Reason: ${exception.message}",
                    params = mapOf(LogTag.originalRequest(response.request.url.toString())),
                )

                if (exception is LogoutRequestedException) {
                    logout(response, "401 during obtaining new token. Requesting logout", exception)
                }
            }
            ?.getOrNull()
    }
    // endregion

    /**
     * Attempts to authorize a request that returns 401 when no refresh token is available.
     *
     * If the stored access token doesn't match the one used for the request then the stored one
     * is preferred and the original request will be retried with the stored token.
     * Otherwise a new token is obtained from the token provider and the request is retried with it.
     * If obtaining a new token fails, authentication fails and the original request will
     * return 401.
     *
     * Note that the synchronization is done on the method level so all threads will wait
     * on the same lock.
     */
    @Synchronized
    private fun obtainNewToken(response: Response): Request? {
        // Another thread may have stored a new token while this one waited for the lock. For
        // example, if the request carried "A" and the vault holds "B", retry with "B" and skip the
        // provider.
        val tokenInfo = tokenVault.tokenInfo()
        val storedToken = tokenInfo?.accessToken?.asAuthorizationHeaderValue()?.trim()
        val requestToken = response.request.header(AUTHORIZATION_HEADER)?.trim()

        // Check if we already have a different stored access token.
        return if (tokenInfo != null && storedToken != requestToken) {
            retryWithToken(response, accessToken = tokenInfo.accessToken)
        } else {
            // Obtain a new valid token
            logi(
                message = "Resolving v2 authentication info",
                params = mapOf(LogTag.originalRequest(response.request.url.toString())),
            )

            val newTokenInfo = obtainToken(response)
            if (newTokenInfo == null) {
                logw(
                    message = "Failed to resolve v2 authentication info from token provider, giving up. " +
                        "Note: this may be normal when requests are made during logout.",
                    params = mapOf(LogTag.originalRequest(response.request.url.toString())),
                )
                // Returning null makes OkHttp return the 401 to the caller.
                null
            } else {
                logi(
                    message = "Successfully resolved v2 authentication info",
                    params = mapOf(LogTag.originalRequest(response.request.url.toString())),
                )

                // Stored before retrying, so threads queued on the lock find the new token in
                // their stale check and don't request another one.
                tokenVault.setTokenInfo(tokenInfo = newTokenInfo)
                retryWithToken(response, accessToken = newTokenInfo.accessToken)
            }
        }
    }

    /**
     * Attempts to authorize a request that returns 401 using the stored refresh token.
     *
     * If no token info is stored or the request has no "Authorization" header, the request is not retried.
     * If the stored access token doesn't match the one that was used for the request then the stored token
     * is preferred and the request will be retried with the stored token.
     * Otherwise the token info is refreshed; if refreshing yields no token, a new one is obtained from
     * the token provider. A [LogoutRequestedException] while doing so requests a logout.
     *
     * Note that the synchronization is done on the method level so all threads will wait
     * on the same lock.
     */
    @Synchronized
    private fun refreshToken(response: Response): Request? {
        // The vault is read again under the lock because it may have been cleared since
        // authenticate() checked it.
        val tokenInfo = tokenVault.tokenInfo() ?: return null

        return if (response.request.header(name = AUTHORIZATION_HEADER) != null) {
            val storedAccessTokenHeaderValue = tokenInfo.accessToken.asAuthorizationHeaderValue().trim()
            val requestAccessTokenHeaderValue = response.request.header(name = AUTHORIZATION_HEADER)?.trim()

            // A different stored token means another thread already refreshed, so retry without
            // refreshing again.
            if (storedAccessTokenHeaderValue != requestAccessTokenHeaderValue) {
                logi(
                    message = "Access token was obtained while waiting for the lock",
                    params = mapOf(LogTag.originalRequest(response.request.url.toString())),
                )

                retryWithToken(response, accessToken = tokenInfo.accessToken)
            } else {
                logi(
                    message = "Refreshing token info",
                    params = mapOf(LogTag.originalRequest(response.request.url.toString())),
                )

                val refreshResult = tokenRefresher.refresh(currentTokenInfo = tokenInfo)
                refreshResult.onFailure { exception ->
                    // perform a logout
                    if (exception is LogoutRequestedException) {
                        logout(response, "401 on token refresh. Requesting logout", exception)

                        // A non-local return from the inline lambda exits refreshToken itself.
                        // Other failures only notify listeners and fall through to the provider.
                        return null
                    } else {
                        // notify that token refresh failed
                        notifyRefreshTokenFailure(response, message = exception.message)
                    }
                }

                // Tries the refresh result first, then a fresh token from the provider, and gives
                // up if both are null.
                val newTokenInfo = refreshResult.getOrNull() ?: obtainToken(response) ?: return null

                logi(
                    message = "Successfully refreshed token info",
                    params = mapOf(LogTag.originalRequest(response.request.url.toString())),
                )

                tokenVault.setTokenInfo(newTokenInfo)
                retryWithToken(response, accessToken = newTokenInfo.accessToken)
            }
        } else {
            logw(
                message = "Request didn't have \"$AUTHORIZATION_HEADER\" header but TokenInfo exists. Do not retry the request",
                params = mapOf(LogTag.originalRequest(response.request.url.toString())),
            )

            // Request has no Authorization header. Giving up
            null
        }
    }

    /**
     * Counts this response plus every prior one, including redirects. The first 401 gives 1, so
     * with maxAuthFollowUps = 3 the third response in a chain stops retries.
     */
    private fun retryCount(response: Response): Int {
        var result = 1
        var r: Response? = response
        while (r?.priorResponse != null) {
            r = r.priorResponse
            result++
        }
        return result
    }

    /**
     * Removing before adding leaves exactly one Authorization header. The other headers, including
     * x-user, are kept from the original request.
     */
    private fun retryWithToken(response: Response, accessToken: AccessToken): Request {
        return response
            .request
            .newBuilder()
            .removeHeader(name = AUTHORIZATION_HEADER)
            .addHeader(
                name = AUTHORIZATION_HEADER,
                value = accessToken.asAuthorizationHeaderValue(),
            )
            .build()
    }

    /**
     * The follow-up limit is checked outside the lock, before any token work.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Give up once the follow-up limit is reached instead of retrying endlessly
        if (retryCount(response = response) >= maxAuthFollowUps) {
            loge(
                message = "Max authentication follow ups reached, giving up. Current=${retryCount(response = response)}, max=$maxAuthFollowUps",
                params = mapOf(LogTag.originalRequest(response.request.url.toString())),
            )

            return null
        }

        val tokenInfo = tokenVault.tokenInfo()
        // A null vault or a blank refresh token both count as having no refresh token.
        return if (tokenInfo?.refreshToken.isNullOrBlank()) {
            obtainNewToken(response)
        } else {
            refreshToken(response)
        }
    }

    override fun register(listener: AuthEventListener) {
        // Duplicates are allowed, so registering a listener twice notifies it twice. unregister
        // removes one occurrence per call.
        authEventListeners.add(listener)
    }

    override fun unregister(listener: AuthEventListener) {
        authEventListeners.remove(listener)
    }

    /**
     * Shares the instance monitor with the refresh methods, so readers never see the vault
     * mid-refresh.
     */
    @Synchronized
    internal fun tokenInfo(): TokenInfo? {
        return tokenVault.tokenInfo()
    }

    public companion object {
        private const val TAG = "GreenlightAuthenticator"

        public const val AUTHORIZATION_HEADER: String = "Authorization"
    }
}
