/*
 * Adds the stored access token and a user header to outgoing OkHttp requests when the
 * authenticationV2 toggle is enabled. When the toggle is off or no token is stored, the request
 * passes through unchanged. The token is read through the authenticator, whose 401 handling later
 * compares this Authorization header against the vault's token.
 */
package me.greenlight.platform.authentication.v2

import me.greenlight.platform.authentication.migration.AuthenticationFeatureToggle
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.platform.foundation.identity.IdentityProvider
import okhttp3.Interceptor
import okhttp3.Response

public class AccessTokenInterceptor(
    private val authenticator: GreenlightAuthenticator,
    private val identityProvider: IdentityProvider,
    private val featureToggleProvider: FeatureToggleProvider,
) : Interceptor {

    /**
     * The identity's phone number becomes the x-user header value.
     */
    private fun userIdentifier(): String {
        return identityProvider.provideIdentity().phoneNumber
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The toggle is read on every request, so a change applies to the next call.
        return if (!featureToggleProvider.provide(AuthenticationFeatureToggle.authenticationV2).isEnabled()) {
            chain.proceed(request = chain.request())
        } else {
            // tokenInfo() is synchronized on the authenticator, so this read waits while a refresh
            // holds that lock.
            val accessToken = authenticator.tokenInfo()?.accessToken
            if (accessToken == null) {
                chain.proceed(request = chain.request())
            } else {
                chain.proceed(
                    request = chain.request().newBuilder()
                        .header(
                            name = GreenlightAuthenticator.AUTHORIZATION_HEADER,
                            value = accessToken.asAuthorizationHeaderValue(),
                        )
                        .header(
                            name = USER_HEADER,
                            value = userIdentifier(),
                        )
                        .build(),
                )
            }
        }
    }

    public companion object {
        private const val USER_HEADER: String = "x-user"
    }
}
