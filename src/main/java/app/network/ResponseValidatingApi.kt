/*
 * Builds one Retrofit client per instance, using ApiErrorParser's Moshi for JSON, that sends every
 * call to endpointUrl and adds an is_Valid_Response header to each response without changing its
 * body. The header is true for any successful status. Otherwise it is true only when the request
 * and response carry the same value for the chosen header name.
 */
package app.network

import ui.common.ApiErrorParser
import com.banking.core.net.Environment
import api.BankingApiService
import app.network2.HttpSimInterceptor
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import logging.AppLog
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Base class for Retrofit services that need response header validation.
 *
 * Execution guarantees:
 * - Uses baseUrl for Retrofit baseUrl configuration.
 * - Uses endpointUrl for OkHttp request URL.
 * - Adds is_Valid_Response header to every response.
 */
internal abstract class ResponseValidatingApi(
    internal val environment: Environment,
) {
    internal abstract val baseUrl: String
    internal abstract val endpointUrl: HttpUrl
    protected abstract val primaryHeaderName: String
    abstract val fallbackHeaderName: String

    private val retrofit: Retrofit = createRetroFit(createOkHttpClient())

    private fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        if (ApiErrorParser.demoMode) {
            AppLog.log("Demo App, adding HttpSimRetrofitInterceptor")
            builder.addInterceptor(HttpSimInterceptor())
        }
        // Added after HttpSimInterceptor, so in demo mode the simulator runs first in the chain.
        builder.addInterceptor(ValidationInterceptor())
        builder.readTimeout(60, TimeUnit.SECONDS)
        return builder.build()
    }

    private fun createRetroFit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit
            .Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(ApiErrorParser.createMoshi()))
            .build()
    }

    inner class ValidationInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Retrofit's path-derived URL is replaced, so every service method hits endpointUrl
            // with its own headers and body.
            val request = chain.request().newBuilder().url(endpointUrl).build()
            val response = chain.proceed(request)

            val validatedResponse = validateResponse(request, response)
            return validatedResponse
        }
    }

    fun createService(): BankingApiService = retrofit.create(BankingApiService::class.java)

    private fun validateResponse(
        request: Request,
        response: Response,
    ): Response {
        val headerName = if (response.headers[primaryHeaderName] != null) primaryHeaderName else fallbackHeaderName
        val reqParam = request.headers[headerName].orEmpty()
        val respParam = response.headers[headerName].orEmpty()

        // For example, a 200 is valid with no headers at all. A 404 is valid only if request and
        // response both hold a value, say "A1" and "a1", and is false when the response lacks the
        // header.
        val isValid = response.isSuccessful || (reqParam.isNotEmpty() && respParam.isNotEmpty() && reqParam.equals(respParam, ignoreCase = true))

        // addHeader appends, so a header of that name already on the response stays alongside this
        // one.
        return response.newBuilder().addHeader("is_Valid_Response", isValid.toString()).build()
    }
}
