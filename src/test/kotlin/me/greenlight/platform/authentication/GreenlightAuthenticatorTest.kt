/*
 * Runs the v2 access-token interceptor and authenticator end to end against a MockWebServer that
 * acts as the auth server. The token path mints a new token on each call, and every other path
 * accepts only the newest token. Each test seeds the vault with a stale token, builds a client
 * with client() and makes one call to /data. It then drains the recorded requests in arrival order
 * to check the headers sent, the refresh body, the retry and the stored token pair. The dispatcher
 * fields validToken, issued and rejectAll are read by the server's dispatch on each request. The
 * server starts in init, so server.url is usable when client() runs, and it shuts down after each
 * test.
 */
package me.greenlight.platform.authentication

import android.content.Context
import org.robolectric.RuntimeEnvironment
import me.greenlight.platform.arch.auth.credentials.Credentials
import me.greenlight.platform.arch.auth.credentials.CredentialsStorage
import me.greenlight.platform.arch.auth.credentials.LogoutReason
import me.greenlight.platform.authentication.migration.AuthenticationFeatureToggle
import me.greenlight.platform.authentication.v2.AccessTokenApi
import me.greenlight.platform.authentication.v2.AccessTokenInterceptor
import me.greenlight.platform.authentication.v2.GreenlightAuthenticator
import me.greenlight.platform.authentication.v2.GreenlightTokenVault
import me.greenlight.platform.authentication.v2.TokenRefresher
import me.greenlight.platform.featuretoggle.BaseFeatureToggleProvider
import me.greenlight.platform.foundation.authentication.AccessToken
import me.greenlight.platform.foundation.authentication.TokenInfo
import me.greenlight.platform.foundation.authentication.TokenProvider
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleResult
import me.greenlight.platform.foundation.identity.Identity
import me.greenlight.platform.foundation.identity.IdentityProvider
import me.greenlight.platform.foundation.identity.Role
import me.greenlight.platform.log.GLLogger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.create

/**
 * The v2 interceptor and authenticator against a server that accepts only the token it issued
 * last and issues a new one for each refresh token.
 */
@RunWith(RobolectricTestRunner::class)
class GreenlightAuthenticatorTest {
    private val server = MockWebServer()
    /**
     * Starts as a value no seeded request carries. With the vault seeded with "stale", the first
     * /data call always gets a 401.
     */
    private var validToken = "issued-0"
    /**
     * Counts refreshes. It is pre-incremented, so refresh n hands out access token issued-n and
     * refresh token refresh-n.
     */
    private var issued = 0
    /**
     * When set, every non-token request gets a 401 whatever token it carries, so the authenticator
     * can never succeed.
     */
    private var rejectAll = false

    private val logger = GLLogger(emptySet())
    /**
     * The vault lives in the Robolectric application's SharedPreferences. The authenticator reads
     * the same store that setTokenInfo writes in each test.
     */
    private val vault = GreenlightTokenVault(
        RuntimeEnvironment.getApplication().getSharedPreferences("vault", Context.MODE_PRIVATE),
        logger,
    )

    init {
        // Routes by path. The token endpoint always succeeds, and other paths succeed only when
        // the Authorization header exactly matches validToken.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/v1/identity/auth/token") {
                    // Replaces validToken with the newly minted value, so any older token,
                    // including the one just refreshed away, is rejected from then on.
                    validToken = "issued-${++issued}"
                    MockResponse().setBody(
                        """{"access_token":"$validToken","token_type":"bearer","expires_in":3600,"refresh_token":"refresh-$issued"}""",
                    )
                } else if (!rejectAll && request.getHeader("Authorization") == validToken) {
                    MockResponse().setBody("ok")
                } else {
                    MockResponse().setResponseCode(401)
                }
        }
        server.start()
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Builds the full client stack for one test: the interceptor adds headers to each request, and
     * the authenticator answers 401s by refreshing and retrying up to maxAuthFollowUps.
     */
    private fun client(maxAuthFollowUps: Int): OkHttpClient {
        // Retrofit's Gson converter turns the JSON body minted at the token path into the refresh
        // response.
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build().create<AccessTokenApi>()
        // All credentials are null and update and clear do nothing, so the stored refresh token in
        // the vault is the only way the authenticator can recover.
        val credentials = object : CredentialsStorage {
            override fun credentials() = Credentials(null, null, null, null, null, null, null, null, null, null, null, null)
            override fun update(block: (Credentials) -> Credentials) = Unit
            override fun clear(reason: LogoutReason) = Unit
        }
        // Fails on every call, so any path in the authenticator that asks for a brand-new token
        // fails instead of succeeding.
        val noToken = object : TokenProvider {
            override fun obtainToken(): Result<TokenInfo> = Result.failure(IllegalStateException("no sign-in here"))
        }
        // "device" is the device id that the refresh request must carry, as asserted in the first
        // test's form body.
        val authenticator = GreenlightAuthenticator(vault, credentials, noToken, TokenRefresher(api, "device", 1, logger), maxAuthFollowUps, logger)
        // A single source marks authenticationV2 as on, so the toggle reads as enabled for the
        // interceptor.
        val toggles = BaseFeatureToggleProvider(
            listOf(object : BaseFeatureToggleProvider.FeatureToggleDataSource {
                override val priority = 1
                override val featureToggleResults = listOf(FeatureToggleResult(AuthenticationFeatureToggle.authenticationV2.name, true))
            }),
        )
        // The phone number given here is expected back as the x-user header on the outgoing
        // request.
        val identity = object : IdentityProvider {
            val me = object : Identity {
                override val id = 7
                override val familyUid = "f"
                override val firstLegalName = "A"
                override val firstName = "A"
                override val lastName = "B"
                override val phoneNumber = "5551234567"
                override val role = Role.PARENT
            }
            override suspend fun identity(refresh: Boolean) = me
            override fun provideIdentity() = me
        }
        return OkHttpClient.Builder()
            .addInterceptor(AccessTokenInterceptor(authenticator, identity, toggles))
            .authenticator(authenticator)
            .build()
    }

    /**
     * Returns only the final status code after any authenticator retries, and closes the response
     * through use.
     */
    private fun call(client: OkHttpClient) = client.newCall(Request.Builder().url(server.url("/data")).build()).execute().use { it.code }

    /**
     * Trace: /data with "stale" gets 401, then a refresh with refresh-0 mints issued-1 and
     * refresh-1, then /data is retried with issued-1 and gets 200, for three requests in all.
     */
    @Test
    fun staleTokenIsRefreshedOn401AndTheRequestRetried() {
        vault.setTokenInfo(TokenInfo(AccessToken.Bearer("stale", 60), "refresh-0"))

        assertEquals(200, call(client(maxAuthFollowUps = 3)))

        val first = server.takeRequest()
        assertEquals("stale", first.getHeader("Authorization"))
        assertEquals("5551234567", first.getHeader("x-user"))
        // The refresh is form-encoded, and the test pins the exact field order: grant_type,
        // device_id, refresh_token.
        val refresh = server.takeRequest().body.readUtf8()
        assertEquals("grant_type=refresh_token&device_id=device&refresh_token=refresh-0", refresh)
        assertEquals("issued-1", server.takeRequest().getHeader("Authorization"))
        // The vault must hold the new pair, with the lifetime of 3600 taken from expires_in rather
        // than the seeded 60.
        assertEquals(TokenInfo(AccessToken.Bearer("issued-1", 3600), "refresh-1"), vault.tokenInfo())
    }

    /**
     * With every /data rejected and a limit of 3, the trace is /data 401, refresh, /data 401,
     * refresh, /data 401, and then the client gives up. That is three data attempts and two
     * refreshes, and the caller sees the last 401.
     */
    @Test
    fun retriesStopAtTheFollowUpLimit() {
        rejectAll = true
        vault.setTokenInfo(TokenInfo(AccessToken.Bearer("stale", 60), "refresh-0"))

        assertEquals(401, call(client(maxAuthFollowUps = 3)))

        // requestCount includes every request the server received, so this drains all of them in
        // arrival order.
        val paths = (1..server.requestCount).map { server.takeRequest().path }
        assertEquals(listOf("/data", "/v1/identity/auth/token", "/data", "/v1/identity/auth/token", "/data"), paths)
    }
}
