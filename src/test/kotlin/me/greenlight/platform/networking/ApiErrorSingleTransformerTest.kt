/*
 * Runs the vendors' status Retrofit call as an RxJava2 Single through ApiErrorSingleTransformer
 * and checks which result or exception each server answer or transport failure becomes. Each
 * answer enqueues one response, which the next fetch consumes, so answers and fetches must
 * alternate in order. fetch builds a fresh client for each call, blocks on a TestObserver and
 * folds the outcome into a Result.
 */
package me.greenlight.platform.networking

import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import me.greenlight.platform.core.data.vendor.status.VendorsStatusApi
import me.greenlight.platform.networking.exceptionhandling.exceptions.APIErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.CacheMissException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpNoInternetConnectionException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpServerDownException
import me.greenlight.platform.networking.exceptionhandling.exceptions.VendorDownException
import me.greenlight.platform.networking.exceptionhandling.util.ApiErrorSingleTransformer
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/** The vendors' status call, run through the transformer that maps failures to exception types. */
class ApiErrorSingleTransformerTest {
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    private fun fetch(baseUrl: HttpUrl = server.url("/")): Result<Any> {
        // The 300 ms read timeout makes a server that never answers fail quickly as a timeout.
        val client = OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS).build()
        val api = Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create<VendorsStatusApi>()
        // awaitDone caps the blocking wait at 5 seconds.
        val observer = api.getVendorsStatus().compose(ApiErrorSingleTransformer.singleTransformerWithResult())
            .test().awaitDone(5, TimeUnit.SECONDS)
        // A value wins; otherwise the first error is returned. If neither arrived within the wait,
        // errors().first() throws NoSuchElementException.
        return observer.values().firstOrNull()?.let { Result.success(it) } ?: Result.failure(observer.errors().first())
    }

    /**
     * The body defaults to empty, so the status-only cases below carry no JSON.
     */
    private fun answer(code: Int, body: String = "") = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    @Test
    fun responsesMapByStatusCode() {
        answer(200, """[{"name":"bank","enabled":true}]""")
        assertEquals("[VendorStatus(name=bank, isEnable=true)]", fetch().getOrThrow().toString())

        // A 4xx JSON body is parsed into apiError, keeping both httpCode and message.
        answer(422, """{"httpCode":422,"message":"Amount too large"}""")
        val clientError = fetch().exceptionOrNull() as APIErrorException
        assertEquals(422, clientError.apiError.httpCode)
        assertEquals("Amount too large", clientError.apiError.message)

        // 503 maps to VendorDownException and 504 to CacheMissException, while 500 with an empty
        // body still becomes APIErrorException with httpCode 500.
        answer(503)
        assertTrue(fetch().exceptionOrNull() is VendorDownException)
        answer(504)
        assertTrue(fetch().exceptionOrNull() is CacheMissException)
        answer(500)
        assertEquals(500, (fetch().exceptionOrNull() as APIErrorException).apiError.httpCode)
    }

    @Test
    fun transportFailuresMapToConnectionTypes() {
        // The server accepts the connection but never replies, so the read times out, and this is
        // expected to map to HttpServerDownException.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        assertTrue(fetch().exceptionOrNull() is HttpServerDownException)

        // Binds port 0 to get a free port and closes it at once, so a later connect to it is
        // refused. The refusal is expected to map to HttpNoInternetConnectionException.
        val closedPort = ServerSocket(0).use { it.localPort }
        val refused = fetch(HttpUrl.Builder().scheme("http").host("127.0.0.1").port(closedPort).build())
        assertTrue(refused.exceptionOrNull() is HttpNoInternetConnectionException)
    }
}
