/*
 * Retrofit suspend endpoints for the signed-in user and for one user's avatar.
 */
package me.greenlight.platform.core.data.user

import com.google.gson.annotations.SerializedName
import me.greenlight.platform.core.data.user.legacy.User
import retrofit2.http.GET
import retrofit2.http.Path

interface UserApi {
    @GET("user")
    suspend fun getUser(): UserResponse

    /**
     * Returns a signed request for the avatar of the user given by userId.
     */
    @GET("users/{user_id}/avatar")
    suspend fun getUserAvatar(@Path("user_id") userId: Int): UserAvatarResponse
}

/**
 * The user is nullable, so the body may lack it.
 */
data class UserResponse(val user: User?)

data class UserAvatarResponse(@SerializedName("signed_request") val signedRequest: String)
