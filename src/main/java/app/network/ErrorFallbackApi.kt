/*
 * Builds one Retrofit client per instance that sends every call to endpointUrl, swaps the body of
 * any unsuccessful response for ApiErrorParser.buildErrorBody's output, and then adds an
 * is_Valid_Response header that compares one request header with the same response header. Bodies
 * are read through SimpleXmlConverterFactory into BankingApiService2 calls. In demo mode the
 * simulation interceptor sits ahead of FallbackInterceptor.
 */
package app.network

import ui.common.ApiErrorParser
import com.banking.core.net.Environment
import api.BankingApiService2
import app.network2.HttpSimInterceptor
import app.network2.SimpleXmlConverterFactory
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import logging.AppLog
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Base class for Retrofit services that wrap unsuccessful response bodies
 * in the error envelope before validating the response headers.
 */
internal abstract class ErrorFallbackApi(
    private val environment: Environment,
) {
    internal abstract val baseUrl: String
    internal abstract val endpointUrl: HttpUrl
    internal abstract val primaryHeaderName: String
    abstract val fallbackHeaderName: String

    private val retrofit: Retrofit = createRetroFit(createOkHttpClient())

    private fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order they are added, so HttpSimInterceptor
        // runs before FallbackInterceptor.
        if (ApiErrorParser.demoMode) {
            AppLog.log("Demo App, adding HttpSimRetrofitInterceptor")
            builder.addInterceptor(HttpSimInterceptor())
        }
        builder.addInterceptor(FallbackInterceptor())
        builder.readTimeout(60, TimeUnit.SECONDS)
        return builder.build()
    }

    private fun createRetroFit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit
            .Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(SimpleXmlConverterFactory())
            .build()
    }

    inner class FallbackInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The URL Retrofit built from the method path is dropped; only the request's headers
            // and body are sent on to endpointUrl.
            val request = chain.request().newBuilder().url(endpointUrl).build()
            val response = chain.proceed(request)

            val enveloped =
                if (response.isSuccessful) {
                    response
                } else {
                    // Reading the body consumes it, so a new body must be set; a missing body
                    // becomes an empty string, while status code and headers are kept.
                    val body = response.body?.string().orEmpty()
                    response
                        .newBuilder()
                        .body(ApiErrorParser.buildErrorBody(body))
                        .build()
                }

            return validateResponse(request, enveloped)
        }
    }

    fun createService(): BankingApiService2 = retrofit.create(BankingApiService2::class.java)

    private fun validateResponse(request: Request, response: Response): Response {
        // A response without the primary header falls back to fallbackHeaderName. Request "A1"
        // with response "a1" gives true, but an absent header on either side gives false, even for
        // a successful status.
        val headerName = if (response.headers[primaryHeaderName] != null) primaryHeaderName else fallbackHeaderName
        val reqParam = request.headers[headerName].orEmpty()
        val respParam = response.headers[headerName].orEmpty()

        val isValid = reqParam.isNotEmpty() && respParam.isNotEmpty() && reqParam.equals(respParam, ignoreCase = true)
        return response.newBuilder().addHeader("is_Valid_Response", isValid.toString()).build()
    }
}
