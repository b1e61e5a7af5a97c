package me.greenlight.platform.authentication.v2

import com.google.gson.annotations.SerializedName

public enum class GrantType {
    PASSWORD,
    REFRESH_TOKEN;

    /** The form value, e.g. "refresh_token". */
    override fun toString(): String = name.lowercase()
}

public data class TokenResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("expires_in") val expiresIn: Int?,
    @SerializedName("refresh_token") val refreshToken: String?,
)

/** The server refused the credentials (401): the user has to sign in again. */
public class LogoutRequestedException(message: String?) : Exception(message)
