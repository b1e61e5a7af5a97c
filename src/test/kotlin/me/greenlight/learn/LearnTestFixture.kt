/*
 * Starts the learn SDK for Robolectric tests against an SdkBackend built from the demo state, and
 * gives subclasses helpers to drive its screens. Before each test the fake keystore is installed,
 * the media player shadow gets fixed media info and the theme global is cleared; after each test
 * the backend stops. Every HTTP call, GraphQL ones included, goes through one OkHttp client that
 * adds the parent's bearer token, and analytics event names collect in events. Tests call
 * startLearnSDK, then launchHost for an activity with an empty container, then waitFor, texts and
 * click to wait on and work the UI.
 */
package me.greenlight.learn

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import java.security.Key
import java.time.Duration
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Security
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import android.security.keystore.KeyGenParameterSpec
import me.greenlight.platform.foundation.Analytics
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.platform.foundation.identity.IdentityProvider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stub.sdk.SdkBackend
import stub.sdk.SdkState

/**
 * LearnSDK started as the partner's start-up task starts it (LearnSDK.init with the SDK's networking),
 * against the SDK's backend stand-in with the demo family; the parent's token is the caller.
 */
abstract class LearnTestFixture {
    /**
     * JUnit builds a new instance per test, so each test gets its own demo state, and the backend,
     * family, parent, child and token below all come from it.
     */
    protected val state = SdkState.demo()
    private val backend = SdkBackend(state, port = 0)
    /**
     * single() throws unless the demo state has exactly one family with exactly one parent, so the
     * fixture fails at construction if that data changes shape.
     */
    protected val family = state.families.values.single()
    protected val parent = family.parents.single()
    protected val child = family.children.first()
    private val token = state.issueTokens(parent).first
    /**
     * Names of logged analytics events in call order; logEvent drops the properties.
     */
    protected val events = mutableListOf<String>()

    private val networking = object : Networking {
        // Every request, the Apollo client's below included, gets the bearer token from this
        // interceptor.
        override val okHttpClient = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        // The GraphQL URL is plain concatenation, so backend.url must end with a slash for the
        // path to come out right.
        override val apolloClient: ApolloClient =
            ApolloClient.Builder().serverUrl(backend.url + "learn/graphql").okHttpClient(okHttpClient).build()
    }

    /**
     * Feature toggles and identity are not wired: both providers throw through error(), so any SDK
     * path that reads them fails the test at once.
     */
    protected fun startLearnSDK() = LearnSDK.init(
        LearnSDK.LearnSDKConfiguration(
            RuntimeEnvironment.getApplication(),
            object : Analytics {
                override fun logEvent(name: String, properties: Map<String, Any?>) {
                    events += name
                }
            },
            networking,
            object : FeatureToggleProvider {
                override fun provide(toggle: me.greenlight.platform.foundation.featuretoggle.FeatureToggle) = error("not used")
            },
            object : IdentityProvider {
                override suspend fun identity(refresh: Boolean) = error("not used")
                @Deprecated("") override fun provideIdentity() = error("not used")
            },
        )
    )

    @Before
    fun setUpDevice() {
        // Installed before the SDK starts so its encrypted preferences find a provider named
        // AndroidKeyStore.
        FakeAndroidKeyStore.install()
        // Robolectric's media player needs media info for each data source; every source here
        // reports a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(100, 0) }
        // The theme is global state that outlives a test, so it is cleared to stop one test's
        // theme reaching the next.
        ConfigManager.theme = null
    }

    @After
    fun stop() = backend.stop()

    /** Runs the main looper until [condition] holds (the SDK answers on its IO threads). */
    protected fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is ten seconds of wall time. Each round advances the main looper's clock by
        // 20 ms and runs due tasks, checks the condition, then sleeps 20 ms so the SDK's IO
        // threads can progress. Because the check comes before the timeout test, a condition that
        // turns true on the last round still passes.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** The texts of the shown TextViews (and Buttons) under [view], in layout order. */
    protected fun texts(view: View): List<String> = when {
        // A hidden view hides its whole subtree, so INVISIBLE and GONE branches add nothing.
        view.visibility != View.VISIBLE -> emptyList()
        // Buttons match here because Button extends TextView; a TextView's own children are never
        // visited.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun click(root: View, text: String) {
        // Finds the first visible TextView, depth first, whose text equals the label exactly;
        // hidden branches are skipped as in texts.
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // On a miss the message lists the visible texts, showing what the screen held instead.
        var target = checkNotNull(find(root)) { "no \"$text\" in ${texts(root)}" }
        // A label often sits inside a clickable row, so the search climbs to the nearest ancestor
        // with a click listener; if none has one, it stops at the topmost View and clicks that.
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        // Runs the work the click posted before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The host the SDK's LearnFragmentManager gives LearnSDK.open: an activity's container. */
    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so it applies to everything the activity
            // creates.
            setTheme(R.style.LearnTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        }

        companion object {
            /**
             * Generated once per process, so every HostActivity in every test shares the same
             * container id.
             */
            val CONTAINER_ID = View.generateViewId()
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so the container is attached
     * when this returns.
     */
    protected fun launchHost(): HostActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
}

/**
 * A software "AndroidKeyStore" JCA provider: Robolectric has no Android keystore, and the learn SDK's
 * encrypted preferences (security-crypto's MasterKey and Tink) keep their AES keys there.
 */
object FakeAndroidKeyStore {
    /**
     * One map for the whole JVM, shared by every Store and the generator, so a generated key is
     * visible to later keystore lookups and survives across tests. It is synchronized because
     * creation and lookup can run on different threads; the linked map keeps aliases in insertion
     * order.
     */
    private val keys = Collections.synchronizedMap(LinkedHashMap<String, Key>())

    fun install() {
        // Checking by name means each test's setup adds the provider only once.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(Provider())
    }

    class Provider : java.security.Provider("AndroidKeyStore", "1.0", "software keys for tests") {
        init {
            // The JCA creates these classes by name through reflection, so
            // KeyStore.getInstance("AndroidKeyStore") and KeyGenerator.getInstance("AES",
            // "AndroidKeyStore") resolve to them.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        /**
         * No dates are kept, so each call returns the current time.
         */
        override fun engineGetCreationDate(alias: String?) = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        /**
         * Raw-byte key entries and certificate entries are refused; only Key objects can be
         * stored.
         */
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * The alias list is copied first so the enumeration is not affected by later writes to the
         * map.
         */
        override fun engineAliases() = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        /**
         * Storing and loading do nothing, which lets KeyStore.load(null) succeed; keys live only
         * in memory.
         */
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) = Unit
    }

    class AesKeyGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = Unit
        /**
         * Only this form keeps state; a spec of any other class throws ClassCastException.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineGenerateKey(): SecretKey {
            // KeyGenParameterSpec reports -1 when no size was set, so non-positive sizes fall back
            // to 256 bits, a 32-byte key; a 128-bit spec gives 16 bytes.
            val bits = spec?.keySize?.takeIf { it > 0 } ?: 256
            val key = SecretKeySpec(ByteArray(bits / 8).also { SecureRandom().nextBytes(it) }, "AES")
            // The key is filed under the spec's alias so a later KeyStore lookup returns it; a
            // generator started without a spec returns a key that is never stored.
            spec?.let { keys[it.keystoreAlias] = key }
            return key
        }
    }
}
