/*
 * Intercepts every OkHttp call to attach the stored API token as an Authorization header, or to
 * return a locally built 601 or 600 response when the token is blank or blacklisted. In
 * multi-login debug mode it first moves the request onto the server URL from stored settings. A
 * blank token is retried with growing sleeps. Each 400–500 reply has its body read without using
 * it up, and two server replies update app state: 410 "Application Unavailable" blacklists the
 * token and 460 turns off location updates.
 */
package com.obvora.internal.data.network

import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.PulsateRoomManager
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.util.PulsateUtils
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.GzipSource
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

internal class PulsateRequestInterceptor(
    val pulsateRoomManager: PulsateRoomManager,
    val pulsateUtils: PulsateUtils
) :
    Interceptor {
    /**
     * Most retries for a blank token; with 3 the loop runs at tryCount 1, 2 and 3.
     */
    var maxLimit = 3
    /**
     * Base wait in milliseconds, multiplied by the try number: 3000, 6000 and then 9000 ms, 18 s
     * in all.
     */
    var waitThreshold = 3000L

    private fun createDebugRequest(request: Request): Request {
        // Blocks the calling OkHttp thread until the settings row has been read.
        val pulsateSettingsDBO = pulsateRoomManager.getPulsateSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .blockingGet()
        val pulsateBaseUrl = if (pulsateSettingsDBO.getServerUrl().isNotEmpty()) {
            pulsateSettingsDBO.getServerUrl()
        } else {
            PulsateUrl.HTTPS_PATH
        }
        val url = request.url.toString()
        val debugUrl = when (request.url.isHttps) {
            true -> url.replace("${PulsateUrl.HTTPS}${request.url.host}", pulsateBaseUrl!!)
            false -> url.replace("http://${request.url.host}", pulsateBaseUrl!!)
        }
        return request.newBuilder().url(debugUrl).build()
    }

    private fun handleError(code: Int, errorMessage: String) {
        // Both the code and the exact body text must match; any other 410 body changes nothing.
        if (code == 410 && errorMessage == "Application Unavailable") {
            val applicationAccessToken = pulsateUtils.getApiAccessToken()
            PulsateProvider.getDI().dataManager().insertBlacklist(applicationAccessToken)
        } else if (code == 460) {
            PulsateProvider.getDI().pulsateManager().setLocationUpdatesEnabled(false)
        }
    }

    private fun handleRequest(applicationAccessToken: String, chain: Interceptor.Chain, request: Request): Response {
        // 601 and 600 are built on the device and the network is never reached, which lets
        // intercept tell a missing token from a server reply.
        if (applicationAccessToken.isBlank())
            return Response.Builder()
                .code(601)
                .protocol(Protocol.HTTP_2)
                .message("Application Access Token is null")
                .body("".toResponseBody("text/html; charset=utf-8".toMediaType()))
                .request(chain.request())
                .build()
        else if (pulsateRoomManager.isAccessTokenBlacklisted(applicationAccessToken))
            return Response.Builder()
                .code(600)
                .protocol(Protocol.HTTP_2)
                .message("Application Access Token Blacklisted")
                .body("".toResponseBody("text/html; charset=utf-8".toMediaType()))
                .request(chain.request())
                .build()
        return chain.proceed(
            request.newBuilder()
                .header("Authorization", "Token token=$applicationAccessToken")
                .build()
        ).also { response: Response ->
            if (response.code in 400..500) {
                responseBody(response)?.let { the_response ->
                    handleError(response.code, the_response)
                }
            }
        }
    }

    private fun responseBody(response: Response): String? {
        return response.body?.let { body ->
            if (body.contentLength() == 0L) return null
            val source: BufferedSource = body.source()
            // Buffer the entire body.
            source.request(Long.MAX_VALUE)
            var buffer = source.buffer

            if ("gzip"
                    .equals(response.headers["Content-Encoding"], ignoreCase = true)
            ) {
                // Inflates a copy, leaving the buffered gzip bytes as they were for the real
                // reader.
                GzipSource(buffer.clone()).use { gzipSource ->
                    buffer = Buffer()
                    buffer.writeAll(gzipSource)
                }
            }

            var charset: Charset = StandardCharsets.UTF_8
            val contentType: MediaType? = body.contentType()
            if (contentType != null) {
                // Falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            }

            // Reads from a clone so the response body can still be read in full after this.
            return buffer.clone().readString(charset)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        if (PulsateDebugLogger.MULTI_LOGIN_MODE)
            request = createDebugRequest(request)

        var result = handleRequest(pulsateUtils.getApiAccessToken(), chain, request)
        var tryCount = 1
        // Only the local 601 (blank token) is retried, giving the token time to be stored; each
        // attempt reads the token again.
        while (result.code == 601 && tryCount <= maxLimit) {
            try {
                Thread.sleep(waitThreshold * tryCount)
            } catch (e: InterruptedException) {
                // On interrupt the current 601 response is returned as it is.
                return result
            }
            // Closes the previous response before it is replaced.
            result.close()
            result = handleRequest(pulsateUtils.getApiAccessToken(), chain, request)
            tryCount++
        }
        return result
    }
}
