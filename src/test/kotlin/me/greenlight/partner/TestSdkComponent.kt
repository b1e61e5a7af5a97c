/*
 * Builds the SDK component for tests by hand and holds the helpers that the start and screen tests
 * share. TestSdkComponent constructs the token vault, authenticator, OkHttp client, APIs,
 * repositories and view-model factories in dependency order, since Kotlin runs its property
 * initialisers and init block top to bottom. HostLogIn supplies tokens from the backend's token
 * endpoint. startSdk calls init, and awaitStart polls Initialization until the start settles. A
 * test starts with startSdk, or with init plus awaitStart, and ends with stopSdk, which tears down
 * the move-money graph and the backend.
 */
package me.greenlight.partner

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import java.lang.ref.WeakReference
import javax.inject.Provider
import me.greenlight.dagger.compose.AssistedViewModelFactory
import me.greenlight.dagger.compose.MultibindingDaggerViewModelRegistry
import me.greenlight.partner.authentication.GreenlightSDKAuthentication
import me.greenlight.partner.data.api.GreenlightApiUrlMapper
import me.greenlight.partner.data.api.LearnApiUrlBuilder
import me.greenlight.partner.data.authentication.EmptyCredentialsStorage
import me.greenlight.partner.data.authentication.PartnerTokenProvider
import me.greenlight.partner.data.identity.IdentityLoader
import me.greenlight.partner.data.identity.UserIdentityMapper
import me.greenlight.partner.data.identity.UserIdentityProvider
import me.greenlight.partner.data.networking.config.AuthenticationConfigurator
import me.greenlight.partner.data.networking.config.OkHttpClientConfigurator
import me.greenlight.partner.data.repository.FamilyRepositoryImpl
import me.greenlight.partner.data.repository.LearnRepositoryProxy
import me.greenlight.partner.data.repository.PartnerRepositoryImpl
import me.greenlight.partner.data.repository.UserRepositoryImpl
import me.greenlight.partner.di.ApiModule
import me.greenlight.partner.di.AuthenticationModule
import me.greenlight.partner.di.FeatureToggleModule
import me.greenlight.partner.di.GreenlightSDKComponent
import me.greenlight.partner.di.LearnModule
import me.greenlight.partner.di.NetworkModule
import me.greenlight.partner.features.GreenlightSDKFeatureFlags
import me.greenlight.partner.logging.BackendProxyLogger
import me.greenlight.partner.logging.GreenlightLoggerAdapter
import me.greenlight.partner.logging.PartnerLoggingConfig
import me.greenlight.partner.startup.SDKInitializer
import me.greenlight.partner.startup.prerequisite.DeleteStoredTokenPrerequisite
import me.greenlight.partner.startup.prerequisite.SDKPrerequisites
import me.greenlight.partner.startup.tasks.GLLogStartUpTask
import me.greenlight.partner.startup.tasks.IdentityProviderStartUpTask
import me.greenlight.partner.startup.tasks.LearnSDKStartUpTask
import me.greenlight.partner.startup.tasks.MoveMoneySDKStartUpTask
import me.greenlight.partner.startup.tasks.StartUpTask
import me.greenlight.partner.ui.PartnerActivity
import me.greenlight.partner.ui.childdashboard.ChildDashboardViewModel
import me.greenlight.partner.ui.learn.LearnLoadingViewModel
import me.greenlight.partner.ui.legacy.GreenlightAdapterActivity
import me.greenlight.partner.ui.setup.SetUpViewModel
import me.greenlight.partner.authentication.TokenData
import me.greenlight.partner.startup.status.InitializationStatus
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import stub.sdk.SdkState
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import stub.sdk.SdkBackend
import me.greenlight.learn.FakeAndroidKeyStore
import me.greenlight.movemoney.MoveMoneySDK

/**
 * GreenlightSDKComponent wired from the same modules as DaggerGreenlightSDKComponent, for
 * GreenlightSDK.init(config, context, component). Two differences: the token vault keeps plain
 * SharedPreferences (Robolectric has no AndroidKeyStore for AuthenticationModule's
 * EncryptedSharedPreferences), and the requests for LocalHost (localhost:8080, the token refresh
 * too) go to the stand-in's port. AndroidThreeTenStartUpTask is left out (it loads the device's
 * time-zone data); [extraTasks] join the other four.
 */
internal class TestSdkComponent(
    context: Context,
    backend: SdkBackend,
    host: GreenlightSDKAuthentication,
    flags: GreenlightSDKFeatureFlags? = null,
    private val eventListener: GreenlightSDKEventListener? = null,
    private val extraTasks: Set<StartUpTask> = emptySet(),
) : GreenlightSDKComponent {
    private val urls = GreenlightApiUrlMapper(GreenlightSDKEnvironment.LocalHost)
    /**
     * Two feature data sources: the partner flags passed in and the SDK's local ones.
     */
    private val features = FeatureToggleModule().let {
        it.provideFeatureToggleProvider(setOf(it.providePartnerFeaturesDataSources(flags), it.provideLocalSDKFeaturesDataSources()))
    }
    private val loggingConfig = PartnerLoggingConfig()
    /**
     * Set in the init block once logsApi exists; the adapter's lambda defers the read, so the
     * vault and authenticator can take logger before sdkLogger is assigned.
     */
    private lateinit var sdkLogger: BackendProxyLogger
    val logger = GreenlightLoggerAdapter { sdkLogger }
    private val authentication = AuthenticationModule()
    /**
     * Public so that tests can plant or read the stored token.
     */
    val vault = authentication.provideAccessTokenVault(logger, context.getSharedPreferences("vault", Context.MODE_PRIVATE))
    /**
     * Token refreshes go through a Retrofit built directly on backend.url with its own client, so
     * they skip toStandIn's rewrite.
     */
    private val authenticator = authentication.provideGreenlightAuthenticator(
        PartnerTokenProvider(host, loggingConfig), EmptyCredentialsStorage(), vault,
        authentication.provideTokenRefresher(
            Retrofit.Builder().baseUrl(backend.url).addConverterFactory(GsonConverterFactory.create()).build().create(),
            logger,
        ),
        logger,
    )
    private val toStandIn = object : OkHttpClientConfigurator {
        override fun configure(okHttpClient: OkHttpClient.Builder) {
            okHttpClient.addInterceptor { chain ->
                val url = chain.request().url.newBuilder().host("127.0.0.1").port(backend.url.toHttpPort()).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }
    }
    private val network = NetworkModule()
    /**
     * The one client carries both the access-token interceptor with its authenticator and the host
     * rewrite.
     */
    private val client = network.provideOkHttpClient(
        setOf(AuthenticationConfigurator(authentication.provideGreenlightAccessTokenInterceptor(authenticator, features), authenticator), toStandIn),
    )
    private val gson = network.provideGson()
    private val apis = ApiModule()
    /**
     * The logs API uses the regular Retrofit config and the user API the legacy one, both over the
     * same client.
     */
    val logsApi = apis.provideLogsApi(network.provideRetrofitWithGreenlightConfig(client, gson, urls))
    val userApi = apis.provideUserApi(network.provideRetrofitWithGreenlightLegacyConfig(client, gson, urls))

    /**
     * Must stay above identityProvider, which reads sdkLogger while it is built.
     */
    init {
        sdkLogger = BackendProxyLogger(logsApi, features, loggingConfig)
    }

    val identityProvider = UserIdentityProvider(IdentityLoader(UserRepositoryImpl(userApi), UserIdentityMapper(), sdkLogger))
    private val networking = network.provideNetworking(client, context, LearnApiUrlBuilder(urls))
    /**
     * The family API uses the SDK Retrofit config for LocalHost; toStandIn rewrites its requests
     * like all the others.
     */
    private val familyRepository = FamilyRepositoryImpl(apis.provideFamilyApi(network.provideRetrofitWithSDKConfig(client, GreenlightSDKEnvironment.LocalHost)))
    private val partnerRepository = PartnerRepositoryImpl(apis.providePartnerApi(network.provideRetrofitWithGreenlightConfig(client, gson, urls)))

    /** Made on first use, as the component's provider does: LearnSDK has been initialised by then. */
    private val learnRepository by lazy { LearnRepositoryProxy(LearnModule().provideLearnUserProfileRepository()) }

    /**
     * Four built-in tasks plus extraTasks; being a set, an extra equal to a built-in is not added
     * twice.
     */
    override fun createSDKInitializer() = SDKInitializer(
        setOf(
            MoveMoneySDKStartUpTask(GreenlightApiUrlMapper(GreenlightSDKEnvironment.LocalHost), networking),
            LearnSDKStartUpTask(networking, features, identityProvider),
            IdentityProviderStartUpTask(identityProvider),
            GLLogStartUpTask(logger),
        ) + extraTasks,
    )

    /**
     * The only prerequisite, acting on the same vault the authenticator reads.
     */
    override fun createSDKPrerequisites() = SDKPrerequisites(setOf(DeleteStoredTokenPrerequisite(vault)))

    override fun inject(activity: PartnerActivity) {
        // Each Provider yields a new factory when asked; PartnerActivity can make only these three
        // view models.
        val factories: Map<Class<out AssistedViewModelFactory>, Provider<AssistedViewModelFactory>> = mapOf(
            SetUpViewModel.Factory::class.java to Provider {
                object : SetUpViewModel.Factory {
                    /**
                     * Set-up reads the process-wide Initialization status.
                     */
                    override fun create(savedStateHandle: SavedStateHandle) = SetUpViewModel(Initialization, savedStateHandle)
                }
            },
            ChildDashboardViewModel.Factory::class.java to Provider {
                ChildDashboardViewModel.Factory {
                    // The event listener is held weakly; a null eventListener gives an empty
                    // reference.
                    ChildDashboardViewModel(familyRepository, learnRepository, partnerRepository, sdkLogger, WeakReference(null), WeakReference(eventListener), it)
                }
            },
            LearnLoadingViewModel.Factory::class.java to Provider {
                object : LearnLoadingViewModel.Factory {
                    override fun create(savedStateHandle: SavedStateHandle) = LearnLoadingViewModel(learnRepository, familyRepository, savedStateHandle)
                }
            },
        )
        // No plain view-model providers, only the assisted factories.
        activity.viewModelRegistry = MultibindingDaggerViewModelRegistry(emptyMap(), factories)
        activity.eventListener = WeakReference(eventListener)
    }

    override fun inject(activity: GreenlightAdapterActivity) {
        activity.eventListener = WeakReference<GreenlightSDKEventListener>(eventListener)
    }

    private fun String.toHttpPort() = substringAfterLast(':').trimEnd('/').toInt()
}

/** The host's part: it logs in to the stand-in's token endpoint for each token the SDK asks for. */
internal class HostLogIn(private val backend: SdkBackend, private val parent: SdkState.Parent) : GreenlightSDKAuthentication {
    /**
     * Counts token fetches for the tests' assertions.
     */
    var fetches = 0

    override suspend fun fetchNewToken(): TokenData {
        // Counted before the request, so a failing fetch still counts.
        fetches++
        val form = FormBody.Builder().add("grant_type", "password").add("username", parent.email)
            .add("password", parent.password).build()
        // A plain client, so this request goes through neither the SDK's interceptors nor its host
        // rewrite.
        val body = OkHttpClient().newCall(Request.Builder().url(backend.url + SdkBackend.TOKEN_PATH).post(form).build())
            .execute().use { JSONObject(it.body!!.string()) }
        // Each getString or getInt throws JSONException if its field is missing from the reply.
        return TokenData(body.getString("access_token"), body.getInt("expires_in"), body.getString("token_type"))
    }
}

/** Ends a test's SDK start: the move-money graph of its stand-in goes, so the next start builds its own. */
internal fun stopSdk(backend: SdkBackend) {
    MoveMoneySDK.tearDown()
    backend.stop()
}

/** GreenlightSDK.init with [component], as a host calls it; returns the status the start ends in. */
internal fun startSdk(context: Context, component: TestSdkComponent, host: GreenlightSDKAuthentication, listener: GreenlightSDKEventListener? = null): InitializationStatus {
    // Installed before every init, as the launch test in SdkStartTest also does.
    FakeAndroidKeyStore.install()
    GreenlightSDK.init(GreenlightSDKConfiguration(GreenlightSDKEnvironment.LocalHost, host, null, listener), context, component)
    return awaitStart()
}

internal fun awaitStart(): InitializationStatus {
    // Polls every 20 ms for up to 20 s while the status is InProgress or NotInitialized; on
    // timeout it returns whichever of those it still holds, so callers asserting Successful fail
    // rather than hang.
    val deadline = System.currentTimeMillis() + 20_000
    while (Initialization.currentStatus.let { it == InitializationStatus.InProgress || it == InitializationStatus.NotInitialized } && System.currentTimeMillis() < deadline) Thread.sleep(20)
    return Initialization.currentStatus
}
