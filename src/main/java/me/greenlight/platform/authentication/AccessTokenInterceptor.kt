/*
 * Adds the stored access token and a user identification header to outgoing requests. When the
 * authentication V2 toggle is enabled, requests pass through untouched.
 */
package me.greenlight.platform.authentication

import me.greenlight.platform.arch.auth.credentials.CredentialsStorage
import me.greenlight.platform.authentication.migration.AuthenticationFeatureToggle
import me.greenlight.platform.foundation.Authentication
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider

import okhttp3.Interceptor

internal class AccessTokenInterceptor(
    private val authentication: Authentication,
    private val credentialsStorage: CredentialsStorage,
    private val featureToggleProvider: FeatureToggleProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {

        val isAuthenticationV2Enabled = featureToggleProvider.provide(
            AuthenticationFeatureToggle.authenticationV2
        ).isEnabled()

        if (isAuthenticationV2Enabled) {
            return chain.proceed(chain.request())
        }

        // With no stored token, the request goes out unchanged and gets no x-user header either.
        val accessToken = authentication.token() ?: return chain.proceed(chain.request())

        // header() replaces any existing Authorization or x-user value rather than adding a
        // duplicate.
        val requestBuilder = chain.request()
            .newBuilder()
            .header(
                "Authorization",
                accessToken
            )
            .header("x-user", userIdentification() ?: "")

        return chain.proceed(requestBuilder.build())
    }

    /**
     * Returns the stored phone number, or an empty string when there is none, so x-user is sent
     * empty rather than omitted.
     */
    private fun userIdentification(): String? {
        val hasPhoneNumber = credentialsStorage.credentials().hasPhoneNumber()

        return if (hasPhoneNumber) {
            credentialsStorage.credentials().phoneNumber
        } else {
            ""
        }
    }
}
