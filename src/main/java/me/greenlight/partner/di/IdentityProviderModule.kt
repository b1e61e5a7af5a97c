/*
 * Binds UserIdentityProvider as the singleton IdentityProvider for the graph; the access-token
 * interceptor does not use it and gets an EmptyIdentityProvider instead.
 */
package me.greenlight.partner.di

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

import me.greenlight.partner.data.identity.UserIdentityProvider
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.foundation.identity.IdentityProvider

@ExcludeFromGeneratedCoverageReport
@Module
internal abstract class IdentityProviderModule {

    @Singleton
    @Binds
    abstract fun provideIdentityProvider(
        identityProvider: UserIdentityProvider,
    ): IdentityProvider
}
