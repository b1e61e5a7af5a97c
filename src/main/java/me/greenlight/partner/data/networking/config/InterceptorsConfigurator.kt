/*
 * Adds request interceptors to an OkHttp client: the User-Agent interceptor always, then a
 * body-level HTTP logger and a Chucker inspector only outside Production and only for the demo
 * host app. Both debug interceptors pass through one gate that hands back the builder unchanged
 * when skipped, so the calls stay chained. Application interceptors run in the order added, so the
 * logger sees the request after its User-Agent header is set.
 */
package me.greenlight.partner.data.networking.config

import android.content.Context
import javax.inject.Inject
import com.chuckerteam.chucker.api.ChuckerInterceptor
import me.greenlight.partner.GreenlightSDKEnvironment
import me.greenlight.partner.data.application.SDKPackageInfo
import me.greenlight.partner.data.networking.interceptors.UserAgentInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class InterceptorsConfigurator @Inject constructor(
    private val environment: GreenlightSDKEnvironment,
    private val userAgentInterceptor: UserAgentInterceptor,
    private val sdkPackageInfo: SDKPackageInfo,
    private val context: Context
) : OkHttpClientConfigurator {
    override fun configure(okHttpClient: OkHttpClient.Builder) {
        okHttpClient.addInterceptor(userAgentInterceptor)
            .addHttpLoggingInterceptor()
            .addChuckerInterceptor()
    }

    private fun OkHttpClient.Builder.addChuckerInterceptor() = tryToAddNonProductionInterceptor {
        ChuckerInterceptor(context)
    }

    private fun OkHttpClient.Builder.addHttpLoggingInterceptor() = tryToAddNonProductionInterceptor {
        HttpLoggingInterceptor().apply {
            // BODY level logs headers and full bodies of both requests and responses.
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    // Debug interceptors are only added for the demo app outside production
    private fun OkHttpClient.Builder.tryToAddNonProductionInterceptor(
        interceptorBuilder: () -> Interceptor
    ): OkHttpClient.Builder {
        return if (environment == GreenlightSDKEnvironment.Production || !sdkPackageInfo.isGreenlightDemoApp()) {
            this
        } else {
            addInterceptor(interceptorBuilder())
        }
    }
}
