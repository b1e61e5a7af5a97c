/*
 * A Retrofit service that fetches an ExperienceResponse either by key from the experience-manager
 * path or from a given URL.
 */
package me.greenlight.sdui.data.source.remote

import me.greenlight.sdui.data.source.remote.response.ExperienceResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The experience manager: experiences by key, or from a full URL. */
interface SDUiApi {
    /**
     * Retrofit leaves out a null types value, and adds each parameters entry as its own query
     * parameter.
     */
    @GET("sdui-experience-manager/experience")
    suspend fun experience(
        @Query("key") key: String,
        @Query("types") types: String?,
        @QueryMap parameters: Map<String, String>,
    ): Response<ExperienceResponse>

    @GET
    suspend fun fromUrl(
        @Url url: String,
        @Query("types") types: String?,
        @QueryMap parameters: Map<String, String>,
    ): Response<ExperienceResponse>
}
