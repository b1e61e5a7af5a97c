/*
 * Declares Retrofit form-encoded POST endpoints for checking a phone number or username against a
 * device UUID and for obtaining an access token. Each returns a Call that the caller must execute
 * or enqueue.
 */
package me.greenlight.platform.authentication

import me.greenlight.platform.core.data.auth.AuthResponse
import me.greenlight.platform.core.data.auth.PhoneCheckCreateResponse
import me.greenlight.platform.core.data.auth.UsernameCheckResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

public interface AccessTokenApi {
    @FormUrlEncoded
    @POST("phone-check")
    fun phoneCheck(
        @Field("phone_number") phoneNumber: String,
        @Field("device_uuid") deviceUuid: String
    ): Call<PhoneCheckCreateResponse>

    @FormUrlEncoded
    @POST("username-check")
    fun usernameCheck(
        @Field("username") username: String,
        @Field("device_uuid") deviceUuid: String
    ): Call<UsernameCheckResponse>

    /**
     * Sends no-cache so the token response is not served from an HTTP cache. Retrofit leaves null
     * fields out of the form body, so callers pass null for whichever login method they are not
     * using.
     */
    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded
    @POST("auth")
    public fun refreshAccessToken(
        @Field("access_token") accessToken: String?,
        @Field("phone_number") phoneNumber: String?,
        @Field("username") username: String?,
        @Field("password") password: String?
    ): Call<AuthResponse>
}
