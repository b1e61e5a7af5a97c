/*
 * Drives the API client's header interceptor against a local server and checks the headers each
 * kind of URL gets. Token checks get a bearer token and an offering id, nxg-ui paths get a
 * channel, plain API paths get an institution id, MFA calls get a single Authorization header, and
 * the client-credentials call gets an app code but no token. Answers are also checked for the
 * validity marker the client adds.
 */
package app.network2

import com.banking.core.net.Environment
import data.BankingDataManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sessiondata.SessionRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server = MockWebServer().apply {
        // echoes the id headers the client checks; the client-credentials call answers in plain text
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val answer = MockResponse()
                listOf("transactionId", "intuit_tid", "correlationId").forEach { name ->
                    request.getHeader(name)?.let { answer.setHeader(name, it) }
                }
                // Only the credentials path gets a plain-text OAuth-style body; every other path
                // answers with an empty JSON object.
                return if (request.path!!.contains("clientCredentials")) {
                    answer.setHeader("Content-Type", "text/plain").setBody("OAuth oauth_consumer_key=k1, oauth_consumer_secret=s1")
                } else {
                    answer.setBody("{}")
                }
            }
        }
    }

    @After
    fun tearDown() {
        // The session token lives in the shared data manager, so it is cleared for later tests.
        BankingDataManager.getInstance().setSession(null)
        server.shutdown()
    }

    /**
     * Runs one request synchronously and pairs what the server received with what the client got
     * back.
     */
    private fun call(client: OkHttpClient, path: String): Pair<RecordedRequest, Response> {
        val response = client.newCall(Request.Builder().url(server.url(path)).build()).execute()
        return server.takeRequest() to response
    }

    @Test
    fun theHeaderInterceptorAppliesEachUrlsRules() {
        BankingDataManager.getInstance().setSession("tok")
        val api = ApiClient(SessionRepositoryImpl(), Environment(server.url("/").toString()))
        val client = api.getNetworkClient().callFactory() as OkHttpClient

        val (token, _) = call(client, "/v1/verifytoken")
        assertEquals("Bearer tok", token.getHeader("Authorization"))
        assertEquals("banking.mobile", token.getHeader("intuit_offeringid"))
        // The token-check path carries no institution id, unlike the plain API path below.
        assertNull(token.getHeader("institutionId"))

        val (nxg, nxgAnswer) = call(client, "/nxg-ui/accounts")
        assertEquals("mobile", nxg.getHeader("channel"))
        assertEquals("true", nxgAnswer.header(ApiClient.IS_VALID_RESPONSE))

        val (plain, plainAnswer) = call(client, "/v1/accounts")
        assertEquals("demo-bank", plain.getHeader("institutionId"))
        assertEquals("Bearer tok", plain.getHeader("Authorization"))
        assertEquals("true", plainAnswer.header(ApiClient.IS_VALID_RESPONSE))

        val (mfa, _) = call(client, "/v1/authentications?mfaOperation=INITIATE")
        // The Authorization headers are counted, not just read, so a second one added to the MFA
        // call fails the test.
        assertEquals(1, mfa.headers.values("Authorization").size)

        val (credentials, credentialsAnswer) = call(client, "/identity/oauth/clientCredentials")
        assertNull(credentials.getHeader("Authorization"))
        assertNull(credentials.getHeader("transactionId"))
        assertEquals("BANKING_ANDROID", credentials.getHeader("intuit_IFS_clientAppCode"))
        assertEquals("true", credentialsAnswer.header(ApiClient.IS_VALID_RESPONSE))
        // The server answered in plain text, yet the body read here is JSON holding consumerKey
        // k1, so the client is expected to rewrite the credentials answer.
        assertEquals("k1", Regex("\"consumerKey\": \"(\\w+)\"").find(credentialsAnswer.body!!.string())!!.groupValues[1])
    }
}
