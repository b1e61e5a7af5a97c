package com.obvora.internal.features.newrelic.data.network

import com.google.gson.JsonArray
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The log service that stored crash traces are uploaded to. */
interface PulsateNewRelicAPI {
    @POST("log/v1")
    suspend fun sendLogs(@Body logs: JsonArray): Response<Unit>
}
