package me.greenlight.platform.networking

import me.greenlight.platform.core.data.networking.UserAgentHelper
import okhttp3.Interceptor
import okhttp3.Response

/** Sets the User-Agent of every request to the app's name and version. */
public class UserAgentInterceptor(appName: String, appVersion: String, appVersionCode: Int) : Interceptor {
    private val userAgent = UserAgentHelper.create(appName, appVersion, appVersionCode)

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
