/*
 * Checks three things about the service provider: it applies the interceptors it is given to real
 * calls, it hands back the cached service for the same class and URL, and in demo mode it puts the
 * simulator interceptor ahead of the supplied ones.
 */
package app.network

import app.network2.HttpSimInterceptor
import com.banking.bankinglibrary.utils.Utils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class RetrofitProviderTest {
    data class Balance(val account: String, val amount: Double)

    interface BalanceService {
        @GET("v1/balance")
        fun balance(): Call<Balance>
    }

    private val server = MockWebServer()
    /**
     * Stamps each outgoing request with an X-Tag header, so the request the server recorded shows
     * whether the interceptor ran.
     */
    private val tagger = Interceptor { it.proceed(it.request().newBuilder().header("X-Tag", "home").build()) }

    /**
     * The demo flag and the service cache are shared by all tests, so both are reset here.
     */
    @After
    fun tearDown() {
        Utils.setDemoUser(false)
        RetrofitProvider.clearCache()
        server.shutdown()
    }

    @Test
    fun theProvidedInterceptorsRunOnEveryCallAndDemoModeAddsTheSimulatorFirst() {
        server.enqueue(MockResponse().setBody("""{"account":"1234","amount":250.5}"""))
        val service = RetrofitProvider.getService(BalanceService::class.java, server.url("/").toString(), arrayOf(tagger))

        assertEquals(Balance("1234", 250.5), service.balance().execute().body())
        assertEquals("home", server.takeRequest().getHeader("X-Tag"))
        // cached by class and URL: later interceptors are not applied
        assertSame(service, RetrofitProvider.getService(BalanceService::class.java, server.url("/").toString()))

        Utils.setDemoUser(true)
        // The client is built directly rather than through the cache, so the demo flag set just
        // above takes effect; the interceptors are then compared by class, in order.
        val client = RetrofitProvider.createRetrofit(server.url("/").toString(), arrayOf(tagger)).callFactory() as OkHttpClient
        assertEquals(listOf(HttpSimInterceptor::class.java, tagger.javaClass), client.interceptors.map { it.javaClass })
    }
}
