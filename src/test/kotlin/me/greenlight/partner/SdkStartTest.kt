package me.greenlight.partner

import android.content.Context
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import me.greenlight.partner.authentication.GreenlightSDKAuthentication
import me.greenlight.partner.authentication.TokenData
import me.greenlight.partner.data.api.LogsApi
import me.greenlight.partner.data.authentication.EmptyCredentialsStorage
import me.greenlight.partner.data.authentication.PartnerTokenProvider
import me.greenlight.partner.data.identity.IdentityLoader
import me.greenlight.partner.data.identity.UserIdentityMapper
import me.greenlight.partner.data.identity.UserIdentityProvider
import me.greenlight.partner.data.networking.config.AuthenticationConfigurator
import me.greenlight.partner.data.repository.UserRepositoryImpl
import me.greenlight.partner.di.AuthenticationModule
import me.greenlight.partner.di.FeatureToggleModule
import me.greenlight.partner.di.NetworkModule
import me.greenlight.partner.features.GreenlightSDKFeature
import me.greenlight.partner.features.GreenlightSDKFeatureFlags
import me.greenlight.partner.logging.BackendProxyLogger
import me.greenlight.partner.logging.GreenlightLoggerAdapter
import me.greenlight.partner.logging.PartnerLoggingConfig
import me.greenlight.partner.startup.SDKInitializer
import me.greenlight.partner.startup.prerequisite.DeleteStoredTokenPrerequisite
import me.greenlight.partner.startup.prerequisite.SDKPrerequisites
import me.greenlight.partner.startup.status.InitializationStatus
import me.greenlight.partner.startup.tasks.GLLogStartUpTask
import me.greenlight.partner.startup.tasks.IdentityProviderStartUpTask
import me.greenlight.partner.startup.tasks.StartUpTask
import me.greenlight.platform.authentication.e
import me.greenlight.platform.core.data.user.UserApi
import me.greenlight.platform.foundation.authentication.AccessToken
import me.greenlight.platform.foundation.authentication.TokenInfo
import me.greenlight.platform.foundation.identity.Parent
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import stub.sdk.SdkBackend
import stub.sdk.SdkState

/**
 * The SDK's start against the backend stand-in, with the data layer wired as
 * DaggerGreenlightSDKComponent wires it. Two differences: the stand-in listens on a free port (the
 * base URL points there), and the token vault gets plain SharedPreferences, because Robolectric has
 * no AndroidKeyStore for the EncryptedSharedPreferences that AuthenticationModule makes.
 */
@RunWith(RobolectricTestRunner::class)
class SdkStartTest {
    private val state = SdkState()
    private val family = state.addFamily()
    private val parent = state.addParent(family, "Pat", "Parker", "pat@example.com", "pw")
    private val backend = SdkBackend(state, port = 0).also { state.addChild(family, "Ava", "Parker", 10.0, 5.0, 1.0) }
    private val context: Context = RuntimeEnvironment.getApplication()

    private var tokenFetches = 0

    /** The host's part: it logs in to the stand-in's token endpoint for each token the SDK asks for. */
    private val host = object : GreenlightSDKAuthentication {
        override suspend fun fetchNewToken(): TokenData {
            tokenFetches++
            val form = FormBody.Builder().add("grant_type", "password").add("username", parent.email)
                .add("password", parent.password).build()
            val body = OkHttpClient().newCall(Request.Builder().url(backend.url + SdkBackend.TOKEN_PATH).post(form).build())
                .execute().use { JSONObject(it.body!!.string()) }
            return TokenData(body.getString("access_token"), body.getInt("expires_in"), body.getString("token_type"))
        }
    }

    private inner class Graph(flags: GreenlightSDKFeatureFlags? = null) {
        private val features = FeatureToggleModule().let {
            it.provideFeatureToggleProvider(setOf(it.providePartnerFeaturesDataSources(flags), it.provideLocalSDKFeaturesDataSources()))
        }
        private val loggingConfig = PartnerLoggingConfig()
        private lateinit var sdkLogger: BackendProxyLogger
        val logger = GreenlightLoggerAdapter { sdkLogger }
        private val authentication = AuthenticationModule()
        val vault = authentication.provideAccessTokenVault(logger, context.getSharedPreferences("vault", Context.MODE_PRIVATE))
        private val authenticator = authentication.provideGreenlightAuthenticator(
            PartnerTokenProvider(host, loggingConfig), EmptyCredentialsStorage(), vault,
            authentication.provideTokenRefresher(
                Retrofit.Builder().baseUrl(backend.url).addConverterFactory(GsonConverterFactory.create()).build().create(),
                logger,
            ),
            logger,
        )
        private val network = NetworkModule()
        private val client = network.provideOkHttpClient(
            setOf(AuthenticationConfigurator(authentication.provideGreenlightAccessTokenInterceptor(authenticator, features), authenticator)),
        )
        private val retrofit = Retrofit.Builder().baseUrl(backend.url).client(client)
            .addConverterFactory(GsonConverterFactory.create(network.provideGson()))
        val logsApi: LogsApi = retrofit.build().create()
        val userApi: UserApi = retrofit.build().create()

        init {
            sdkLogger = BackendProxyLogger(logsApi, features, loggingConfig)
        }

        val identityProvider = UserIdentityProvider(IdentityLoader(UserRepositoryImpl(userApi), UserIdentityMapper(), sdkLogger))
        val prerequisites = SDKPrerequisites(setOf(DeleteStoredTokenPrerequisite(vault)))

        fun startUpTasks(): Set<StartUpTask> = setOf(IdentityProviderStartUpTask(identityProvider), GLLogStartUpTask(logger))
    }

    @After
    fun stop() = backend.stop()

    private fun initialize(initializer: SDKInitializer): InitializationStatus {
        val finished = CountDownLatch(1)
        var last: InitializationStatus? = null
        initializer.attachListener { status ->
            last = status
            if (status == InitializationStatus.Successful || status == InitializationStatus.Failed) finished.countDown()
        }
        initializer.initialize(context)
        assertTrue(finished.await(20, TimeUnit.SECONDS))
        return last!!
    }

    @Test
    fun `prerequisites and start-up tasks reach Successful with the identity loaded`() = runBlocking {
        val graph = Graph()
        graph.vault.setTokenInfo(TokenInfo(AccessToken.Bearer("token-of-an-earlier-session", 60), null))
        graph.prerequisites.run()
        assertNull(graph.vault.tokenInfo())

        assertEquals(InitializationStatus.Successful, initialize(SDKInitializer(graph.startUpTasks())))
        val identity = graph.identityProvider.provideIdentity() as Parent
        assertEquals(listOf("Pat", family.id), listOf(identity.firstName, identity.familyUid))
        assertEquals(listOf("Ava"), identity.children.map { it.firstName })
    }

    @Test
    fun `a failing start-up task, and the task that depends on it, give Failed`() {
        val failing = object : StartUpTask {
            override val id = "failing"
            override suspend fun execute(context: Context): StartUpTask.Result = error("no network")
        }
        val dependent = object : StartUpTask {
            var ran = false
            override val id = "dependent"
            override fun dependencies() = listOf("failing")
            override suspend fun execute(context: Context) = StartUpTask.Result.Success.also { ran = true }
        }
        val initializer = SDKInitializer(Graph().startUpTasks() + failing + dependent)
        assertEquals(InitializationStatus.Failed, initialize(initializer))
        assertEquals(InitializationStatus.Failed, initializer.currentStatus)
        assertTrue(!dependent.ran)
    }

    @Test
    fun `a 401 leads to one fetchNewToken and the request retried with the new token`() = runBlocking {
        val graph = Graph()
        val user = graph.userApi.getUser().user!!
        assertEquals(parent.id, user.id)
        assertEquals(1, tokenFetches)
        assertEquals(listOf("GET user", "POST ${SdkBackend.TOKEN_PATH}", "GET user"), backend.requests)
        graph.userApi.getUser()
        assertEquals(1, tokenFetches)
    }

    @Test
    fun `an error log is posted only while the ErrorLogging feature is on`() {
        Graph(GreenlightSDKFeatureFlags(listOf(GreenlightSDKFeature.ErrorLogging(false)))).logger.e(subject = "off", tag = "test")
        Thread.sleep(500)
        assertTrue(state.logs.isEmpty())

        Graph(GreenlightSDKFeatureFlags(listOf(GreenlightSDKFeature.ErrorLogging(true)))).logger.e(subject = "boom", tag = "test")
        val deadline = System.currentTimeMillis() + 10_000
        while (state.logs.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("boom", JSONObject(state.logs.single()).getString("message"))
    }
}
