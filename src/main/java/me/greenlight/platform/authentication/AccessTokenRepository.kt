/*
 * Reads the stored JWT and refreshes it through the auth endpoint. A new token is written back to
 * credential storage, and registered listeners are told about failures or a server-requested
 * logout. Callers get a Result rather than a thrown exception. On a 401, stored credentials are
 * cleared before listeners hear of the logout, so they already see emptied storage.
 */
package me.greenlight.platform.authentication

import me.greenlight.platform.arch.auth.credentials.CredentialsStorage
import me.greenlight.platform.arch.auth.credentials.LogoutReason
import me.greenlight.platform.core.data.auth.AuthResponse
import me.greenlight.platform.foundation.log.Log
import me.greenlight.platform.foundation.log.Logger
import java.util.concurrent.CopyOnWriteArrayList

internal class AccessTokenRepository(
    private val credentialsStorage: CredentialsStorage,
    private val accessTokenApi: AccessTokenApi,
    private val logger: Logger,
) : AuthEvents {

    /**
     * Copy-on-write list, so listeners can be added or removed from other threads while a
     * notification loop iterates over a snapshot.
     */
    private val authEventListenersRegistry = CopyOnWriteArrayList<AuthEventListener>()

    /**
     * Returns null whenever the credentials report they cannot authenticate, even if a JWT is
     * stored.
     */
    fun accessToken(): String? {
        return if (credentialsStorage.credentials().canAuthenticate()) {
            credentialsStorage.credentials().jwtToken
        } else {
            null
        }
    }

    fun refreshAccessToken(): Result<String> {
        val response: retrofit2.Response<AuthResponse> = try {
            // Username login takes priority: a non-blank username sends username and password with
            // no phone number.
            val authCall = if (!credentialsStorage.credentials().username.isNullOrBlank()) {
                accessTokenApi.refreshAccessToken(
                    accessToken = credentialsStorage.credentials().accessToken,
                    phoneNumber = null,
                    username = credentialsStorage.credentials().username,
                    password = credentialsStorage.credentials().password
                )
            } else {
                // Otherwise logs in by phone number, sending an empty string when none is stored
                // so the field is still present.
                accessTokenApi.refreshAccessToken(
                    accessToken = credentialsStorage.credentials().accessToken,
                    phoneNumber = credentialsStorage.credentials().phoneNumber ?: "",
                    username = null,
                    password = credentialsStorage.credentials().password
                )
            }
            // execute() blocks the calling thread until the response arrives.
            authCall.execute()
        } catch (e: Exception) {
            // Network or I/O errors become a failed Result, and listeners receive the exception
            // itself.
            notifyListenersForException(e, e.message ?: "Request Error")
            return Result.failure(e)
        }

        return if (response.isSuccessful) {
            val token = response.body()?.token

            // A 2xx response with no token in its body still counts as a failure and stores
            // nothing.
            if (token == null) {
                val errorMessage = response.errorBody()?.string()
                    ?: "Failure to get an access token from the authentication call"

                notifyListenersForException(errorMessage = errorMessage)

                return Result.failure(Exception(errorMessage))
            }

            storeAccessToken(token)
            Result.success(token)
        } else if (response.code() == 401) {
            val errorMessage = response.errorBody()?.string()
                ?: "Logout requested by the server"

            credentialsStorage.clear(
                LogoutReason.ApplicationLogout.BackendRequestedLogout(
                    message = errorMessage
                )
            )
            notifyListenersToLogout(errorMessage)

            Result.failure(Exception(errorMessage))
        } else {
            val errorMessage = response.errorBody()?.string()
                ?: "Failure to authenticate with current credentials"

            notifyListenersForException(errorMessage = errorMessage)

            Result.failure(Exception(errorMessage))
        }
    }

    private fun storeAccessToken(token: String) {
        credentialsStorage.update { it.copy(jwtToken = token) }
    }

    /**
     * The logged error prefers the exception message, then the given message, then a fixed
     * fallback.
     */
    private fun notifyListenersForException(exception: Exception? = null, errorMessage: String? = null) {
        logger.log(
            Log(
                level = Log.Level.ERROR,
                tag = "AccessTokenRepository",
                message = "Failed to refresh token",
                params = mapOf("error" to (exception?.message ?: errorMessage ?: "Unknown failure"))
            )
        )

        authEventListenersRegistry.forEach { listener ->
            listener.onTokenRefreshFailed(exception, errorMessage)
        }
    }

    private fun notifyListenersToLogout(logoutEvent: String?) {
        logger.log(
            Log(
                level = Log.Level.INFO,
                tag = "AuthEvents",
                message = "401 on token refresh. Requesting logout",
                params = mapOf("reason" to (logoutEvent ?: "Unknown")),
            )
        )
        authEventListenersRegistry.forEach { listener ->
            listener.onLogoutRequested(message = logoutEvent)
        }
    }

    override fun register(listener: AuthEventListener) {
        authEventListenersRegistry.add(listener)
    }

    override fun unregister(listener: AuthEventListener) {
        authEventListenersRegistry.remove(listener)
    }
}
