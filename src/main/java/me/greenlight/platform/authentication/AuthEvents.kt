package me.greenlight.platform.authentication

/**
 * Told when a token refresh fails and when the server asks for a logout.
 */
interface AuthEventListener {
    fun onTokenRefreshFailed(exception: Exception?, message: String?)
    fun onLogoutRequested(message: String?)
}

interface AuthEvents {
    fun register(listener: AuthEventListener)
    fun unregister(listener: AuthEventListener)
}
