package me.greenlight.platform.arch.auth.credentials

/**
 * Holds the signed-in user's [Credentials].
 */
interface CredentialsStorage {
    fun credentials(): Credentials

    /** Replaces the stored credentials with what [block] makes of them. */
    fun update(block: (Credentials) -> Credentials)

    /** Forgets the stored credentials, for [reason]. */
    fun clear(reason: LogoutReason)
}

sealed class LogoutReason {
    sealed class ApplicationLogout : LogoutReason() {
        /** The server refused the credentials and asked for a logout. */
        data class BackendRequestedLogout(val message: String?) : ApplicationLogout()
    }
}
