/*
 * Declares Retrofit calls that POST form-encoded fields to one token endpoint; the grant_type
 * field tells a password login apart from a refresh. Both send Cache-Control: no-cache and return
 * an unexecuted Call<TokenResponse>.
 */
package me.greenlight.platform.authentication.v2

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Authentication V2.
 *
 * An out of the box implementation for generating an access token and refreshing it.
 */
public interface AccessTokenApi {

    /**
     * The grant type comes from the caller and is sent alongside the device id and the user's
     * credentials.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("v1/identity/auth/token")
    public fun authenticate(
        @Field("grant_type") grantType: GrantType,
        @Field("device_id") deviceUuid: String,
        @Field("username") username: String,
        @Field("password") password: String,
    ): Call<TokenResponse>

    /**
     * Only the device id and refresh token need passing, because grant_type defaults to
     * REFRESH_TOKEN.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("v1/identity/auth/token")
    public fun refreshToken(
        @Field("grant_type") grantType: GrantType = GrantType.REFRESH_TOKEN,
        @Field("device_id") deviceUuid: String,
        @Field("refresh_token") refreshToken: String,
    ): Call<TokenResponse>
}
