/*
 * Wires the token authentication chain. An AccessTokenInterceptor delegates to a
 * GreenlightAuthenticator, which combines the token vault, the partner token provider, empty
 * credentials storage and a TokenRefresher that calls AccessTokenApi. Tokens persist in an
 * EncryptedSharedPreferences file, exposed under a name qualifier so the vault receives that
 * instance and not another SharedPreferences binding. Every binding here is a singleton, so one
 * vault, authenticator and refresher exist per component.
 */
package me.greenlight.partner.di

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import dagger.Module
import dagger.Provides

import java.util.UUID

import javax.inject.Named
import javax.inject.Singleton

import me.greenlight.partner.data.authentication.EmptyCredentialsStorage
import me.greenlight.partner.data.authentication.PartnerTokenProvider
import me.greenlight.partner.data.identity.EmptyIdentityProvider
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.authentication.v2.AccessTokenApi
import me.greenlight.platform.authentication.v2.AccessTokenInterceptor
import me.greenlight.platform.authentication.v2.AccessTokenVault
import me.greenlight.platform.authentication.v2.GreenlightAuthenticator
import me.greenlight.platform.authentication.v2.GreenlightTokenVault
import me.greenlight.platform.authentication.v2.TokenRefresher
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.platform.foundation.log.Logger

@ExcludeFromGeneratedCoverageReport
@Module
class AuthenticationModule {

    @Singleton
    @Provides
    fun provideAccessTokenVault(
        greenlightLogger: Logger,
        @Named(ENCRYPTED_SHARED_PREFS) sharedPreferences: SharedPreferences,
    ): AccessTokenVault = GreenlightTokenVault(
        sharedPreferences = sharedPreferences,
        logger = greenlightLogger,
    )

    @Singleton
    @Provides
    fun provideGreenlightAccessTokenInterceptor(
        authenticator: GreenlightAuthenticator,
        featureToggleProvider: FeatureToggleProvider,
    ): AccessTokenInterceptor {
        // The interceptor receives a new EmptyIdentityProvider created here, not the
        // IdentityProvider bound in IdentityProviderModule.
        return AccessTokenInterceptor(
            authenticator = authenticator,
            identityProvider = EmptyIdentityProvider(),
            featureToggleProvider = featureToggleProvider,
        )
    }

    @Singleton
    @Provides
    fun provideGreenlightAuthenticator(
        tokenProvider: PartnerTokenProvider,
        credentialsStorage: EmptyCredentialsStorage,
        accessTokenVault: AccessTokenVault,
        tokenRefresher: TokenRefresher,
        greenlightLogger: Logger,
    ): GreenlightAuthenticator {
        return GreenlightAuthenticator(
            tokenVault = accessTokenVault,
            credentialsStorage = credentialsStorage,
            tokenProvider = tokenProvider,
            tokenRefresher = tokenRefresher,
            maxAuthFollowUps = 3,
            logger = greenlightLogger,
        )
    }

    @Singleton
    @Provides
    fun provideTokenRefresher(
        accessTokenApi: AccessTokenApi,
        greenlightLogger: Logger,
    ): TokenRefresher {
        // userName is a fresh random UUID string; because the provider is a singleton, it is
        // generated once per component and not persisted, so a new component yields a different
        // value.
        return TokenRefresher(
            accessTokenApi = accessTokenApi,
            userName = UUID.randomUUID().toString(),
            callRetryCount = 3,
            logger = greenlightLogger,
        )
    }

    @Singleton
    @Provides
    @Named(ENCRYPTED_SHARED_PREFS)
    fun provideTokenVaultPreferences(context: Context): SharedPreferences = run {
        // MasterKey.Builder with the AES256_GCM scheme creates or loads the master key in the
        // Android Keystore that protects the preferences file.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Keys are encrypted deterministically with AES256-SIV, so lookups by key name still work,
        // and values with AES256-GCM.
        EncryptedSharedPreferences
            .create(
                context,
                CREDENTIALS_STORAGE_FILE_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
    }

    companion object {

        const val ENCRYPTED_SHARED_PREFS = "encrypted_shared_prefs"
        private const val CREDENTIALS_STORAGE_FILE_NAME = "credentials"
    }
}
