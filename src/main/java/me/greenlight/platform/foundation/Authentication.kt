package me.greenlight.platform.foundation

public interface Authentication {
    /** The stored token, or null when there is none that can be used. */
    public fun token(): String?

    /** Obtains a new token and stores it. */
    public fun refreshToken(): Result<String>
}
