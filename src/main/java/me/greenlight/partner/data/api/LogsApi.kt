/*
 * Retrofit endpoint that posts a Log payload as the request body and returns no value.
 */
package me.greenlight.partner.data.api

import me.greenlight.partner.logging.Log
import retrofit2.http.Body
import retrofit2.http.POST

internal interface LogsApi {
    @POST("v1/observability/logs")
    suspend fun log(
        @Body logPayload: Log
    )
}
