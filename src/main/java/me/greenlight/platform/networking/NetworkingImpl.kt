/*
 * Builds the app's shared OkHttp and Apollo GraphQL clients. okHttpClient is created lazily from
 * originOkHttpClient, adding a disk cache, certificate pins, timeouts, a dispatcher, hostname
 * verification, TLS settings and two header interceptors. apolloClient lazily wraps that client
 * with the GraphQL URL, so the first read of apolloClient also triggers the OkHttp setup. The
 * hostname and pin lists are declared after the lazy properties, but they are read only inside
 * configure, which runs on first access.
 */
package me.greenlight.platform.networking

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import java.io.File
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import me.greenlight.platform.foundation.Networking
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

public class NetworkingImpl(
    private val cacheDir: File,
    private val environment: Environment,
    private val graphQLServerUrl: String,
    private val originOkHttpClient: OkHttpClient, // Base client that the configured client is built from.
    extraHostnamesVerifier: List<String> = emptyList(),
    extraCertificatePinner: List<String> = emptyList(),
) : Networking {

    public companion object {
        private const val HTTP_TIMEOUT_SECONDS: Long = 30

        /**
         * 5 * 1024 * 1024 = 5,242,880 bytes, the size limit given to the OkHttp Cache.
         */
        private const val MAX_CACHE_SIZE: Long = 5 * 1024 * 1024
        private const val HTTP_CACHE_PATHNAME: String = "http-cache"

        private const val MAX_REQUESTS: Int = 10

        /**
         * Every host pattern in certificatePinnerList is pinned to this one SHA-256 public key
         * hash.
         */
        private const val CERTIFICATE_PIN = "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI="
    }

    /**
     * Apollo Client built on top of [okHttpClient].
     */
    override val apolloClient: ApolloClient by lazy { apolloClientBuilder().build() }

    /**
     * OkHttp Client configured from [originOkHttpClient].
     */
    override val okHttpClient: OkHttpClient by lazy { configure(originOkHttpClient) }

    /**
     * Gets a Apollo Client Builder.
     *
     * @return Apollo Client Builder
     */
    private fun apolloClientBuilder(): ApolloClient.Builder {
        // Reading okHttpClient here runs its lazy configuration if it has not run yet.
        return ApolloClient.Builder()
            .okHttpClient(okHttpClient)
            .serverUrl(graphQLServerUrl)
    }

    /**
     *  Pins every host of [certificatePinnerList] to [CERTIFICATE_PIN].
     */
    private fun certificatePinner(): CertificatePinner {

        val certificatePinnerBuilder = CertificatePinner.Builder()
        // Host patterns passed to the constructor are appended after the built-in ones, so each
        // gets the same pin; an empty extra list leaves only the built-in hosts.
        certificatePinnerList.forEach {
            certificatePinnerBuilder.add(it, CERTIFICATE_PIN)
        }
        return certificatePinnerBuilder.build()
    }

    private fun configure(client: OkHttpClient): OkHttpClient {
        // newBuilder starts from the origin client's settings and interceptors, so the calls below
        // override or extend them while the origin client itself stays unchanged.
        val builder = client.newBuilder().apply {
            cache(provideCache())
            certificatePinner(certificatePinner())
            connectTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            readTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            writeTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            dispatcher(dispatcher())
            hostnameVerifier(defaultHostnameVerifier())

            // Restricts the TLS connection spec to TLS 1.2.
            connectionSpecs(connectionSpecs())

            // Uses the custom TLS socket factory when it could be created.
            provideTLSSocketFactory()?.let {
                try {
                    // If either exception is thrown, it is printed and the builder keeps the
                    // socket factory inherited from the origin client.
                    sslSocketFactory(it, it.systemDefaultTrustManager())
                } catch (e: KeyManagementException) {
                    e.printStackTrace()
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                }
            }

            // Interceptors

            // Only add if they have not yet been set (prevents unnecessary overwriting from clients)
            if (client.interceptors.none { it is LocalDatetimeRequestInterceptor }) {
                addInterceptor(LocalDatetimeRequestInterceptor())
            }
            if (client.interceptors.none { it is UserAgentInterceptor }) {
                addInterceptor(
                    UserAgentInterceptor(
                        appName = environment.appName,
                        appVersion = environment.appVersionName,
                        appVersionCode = environment.appVersionCode,
                    )
                )
            }
        }
        return builder.build()
    }

    private fun connectionSpecs(): ArrayList<ConnectionSpec> {
        // The first spec allows only TLS 1.2 with the modern cipher suites, and CLEARTEXT keeps
        // plain http URLs allowed.
        return arrayListOf(ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
            .build(),
            ConnectionSpec.CLEARTEXT)
    }

    /**
     * Hostnames accepted by the debug hostname verifier.
     */
    private val hostnamesVerifierList = listOf(
        "lumen.example",
        "lumenqa.example",
        "share.lumenpay.example",
        "lumen.platform.example",
        "maps.googleapis.com",
    ) + extraHostnamesVerifier

    /**
     * Hostnames that are pinned to [CERTIFICATE_PIN].
     */
    private val certificatePinnerList = listOf(
        "app2.lumen.example",
        "stage.lumen.example",
        "galileo.lumen.example",
        "feature.lumen.example",
        "*.lumenqa.example",
        "*.lumen.platform.example",
    ) + extraCertificatePinner

    /**
     * In debug builds, a host passes if it ends with any listed name and the session is valid; for
     * example, any subdomain of a listed name matches by suffix. In other builds, the platform's
     * default verifier decides, and the session must also be valid.
     */
    private fun defaultHostnameVerifier() =
        if (BuildConfig.BUILD_TYPE == "debug") HostnameVerifier { hostname, session ->
            var whitelisted = false
            for (domain in hostnamesVerifierList) {
                whitelisted = whitelisted || hostname.endsWith(domain)
            }
            whitelisted && session.isValid
        } else HostnameVerifier { hostname, session ->
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session) && session.isValid
        }

    private fun dispatcher(): Dispatcher {
        // Both limits are 10, so a single host can use all of the concurrent asynchronous call
        // slots.
        return Dispatcher().apply {
            maxRequests = MAX_REQUESTS
            maxRequestsPerHost = MAX_REQUESTS
        }
    }

    /**
     *  Creates the HTTP cache in [cacheDir] with a fixed maximum size.
     */
    private fun provideCache(): Cache {
        val httpCacheDir = File(cacheDir, HTTP_CACHE_PATHNAME)

        if (!httpCacheDir.exists()) {
            httpCacheDir.mkdirs()
        }

        return Cache(httpCacheDir, MAX_CACHE_SIZE)
    }

    /**
     * Returns null when the factory's constructor throws either exception, which makes configure
     * skip the sslSocketFactory call.
     */
    private fun provideTLSSocketFactory(): TLSSocketFactory? {
        try {
            return TLSSocketFactory()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return null
    }

}
