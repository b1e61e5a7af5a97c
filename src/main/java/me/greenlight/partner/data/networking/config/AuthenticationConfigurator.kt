/*
 * Plugs authentication into an OkHttp client builder by adding the injected access-token
 * interceptor and authenticator.
 */
package me.greenlight.partner.data.networking.config

import javax.inject.Inject
import me.greenlight.platform.authentication.v2.AccessTokenInterceptor
import me.greenlight.platform.authentication.v2.GreenlightAuthenticator
import okhttp3.OkHttpClient

class AuthenticationConfigurator @Inject constructor(
    private val authTokenInterceptor: AccessTokenInterceptor,
    private val greenlightAuthenticator: GreenlightAuthenticator
) : OkHttpClientConfigurator {
    override fun configure(okHttpClient: OkHttpClient.Builder) {
        // The interceptor runs on each request, while OkHttp calls the authenticator only when a
        // response comes back 401.
        okHttpClient.addInterceptor(authTokenInterceptor)
            .authenticator(greenlightAuthenticator)
    }
}
