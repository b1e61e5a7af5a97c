package app.network

import com.banking.bankinglibrary.network.MoshiDateAdapter
import com.banking.bankinglibrary.utils.Utils
import com.squareup.moshi.Moshi
import app.network2.HttpSimInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.Retrofit
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Centralized Retrofit factory with per-service caching.
 */
object RetrofitProvider {

    /**
     * Keyed by class and base URL only, so interceptors passed on a later call are ignored when a
     * cached service exists.
     */
    private val serviceCache = mutableMapOf<String, Any>()

    private var moshi: Moshi = createMoshi()

    /**
     * Services created afterwards use the new Moshi; services handed out earlier keep the old one.
     */
    fun clearCache(){
        serviceCache.clear()
        moshi = createMoshi()
    }

    private fun <T> cacheKey(serviceClass: Class<T>, baseUrl: String): String {
        return "${serviceClass.name}|$baseUrl"
    }

    private fun createMoshi(): Moshi {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(MoshiDateAdapter())
            .build()
    }

    fun createRetrofit(baseUrl: String, interceptors: Array<Interceptor>) : Retrofit{
        val mRetrofit: Retrofit.Builder = Retrofit.Builder()
        mRetrofit.baseUrl(baseUrl)

        // Each call builds its own client, so services share no connection pool.
        val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient().newBuilder()

        // Demo mode: add the HTTP simulation interceptor
        if (Utils.isDemo) {
            Utils.logDemoMode()
            okHttpClientBuilder.addInterceptor(HttpSimInterceptor())
        }

        // Add provided interceptors
        for (interceptor in interceptors) {
            okHttpClientBuilder.addInterceptor(interceptor)
        }

        // Add the certificate transparency interceptor when enabled
        if (Utils.isCertificateTransparencyEnabled()) okHttpClientBuilder.addInterceptor(CertificateTransparencyConfig.createInterceptor())

        mRetrofit.client(okHttpClientBuilder.build())
        mRetrofit.addConverterFactory(MoshiConverterFactory.create(moshi))

        return mRetrofit.build()
    }

    /**
     * @param serviceClass Class<T> - Service interface to match cache
     * @param baseUrl String - Base URL
     * @param interceptors Array<Interceptor> - Optional interceptors added to the client
     * @param useCache Boolean - Whether the service is read from and stored in the cache
     */
    fun <T> getService(
        serviceClass: Class<T>,
        baseUrl: String,
        interceptors: Array<Interceptor> = emptyArray(),
        useCache: Boolean = true
    ) : T {
        val serviceKey = cacheKey(serviceClass, baseUrl)
        // With useCache false the cache is neither read nor written, and an existing entry stays.
        if (useCache && serviceCache.containsKey(serviceKey)) {
            // Return from cache if available
            return serviceCache[serviceKey] as T
        }

        val service = createRetrofit(baseUrl, interceptors).create(serviceClass)
        if (useCache) {
            serviceCache[serviceKey] = service!!
        }
        return service
    }


}
