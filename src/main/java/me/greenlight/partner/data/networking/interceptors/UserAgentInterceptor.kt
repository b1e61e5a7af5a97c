/*
 * Overwrites the User-Agent header of each outgoing request with a value built once, at singleton
 * creation, from the host app's package, version name and version code.
 */
package me.greenlight.partner.data.networking.interceptors

import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import me.greenlight.partner.data.application.SDKPackageInfo
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.core.data.networking.UserAgentHelper
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
@ExcludeFromGeneratedCoverageReport
class UserAgentInterceptor @Inject constructor(packageInfo: SDKPackageInfo) : Interceptor {

    private val userAgent = UserAgentHelper.create(
        packageName = "${packageInfo.hostAppPackage} ${packageInfo.hostAppVersionName}_VersionCode:${packageInfo.hostAppVersionCode}",
        urlName = "2.4.4",
        urlVersionCode = -1
    )

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(request)
    }
}
