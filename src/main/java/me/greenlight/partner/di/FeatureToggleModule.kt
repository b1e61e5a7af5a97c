/*
 * Builds the single FeatureToggleProvider from every FeatureToggleDataSource that Dagger collects
 * into a set. Two local sources are contributed here: a fixed one reporting authenticationV2 as
 * enabled, and one built from the partner-supplied flags.
 */
package me.greenlight.partner.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

import me.greenlight.partner.features.GreenlightSDKFeatureFlags
import me.greenlight.partner.features.LocalFeatureToggleDataSource
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.authentication.migration.AuthenticationFeatureToggle
import me.greenlight.platform.featuretoggle.BaseFeatureToggleProvider
import me.greenlight.platform.featuretoggle.BaseFeatureToggleProvider.FeatureToggleDataSource
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleResult

@ExcludeFromGeneratedCoverageReport
@Module
internal class FeatureToggleModule {

    @Provides
    @Singleton
    fun provideFeatureToggleProvider(dataSources: Set<FeatureToggleDataSource>): FeatureToggleProvider =
        BaseFeatureToggleProvider(dataSources.toList())

    /**
     * This source always carries the authenticationV2 toggle set to true, independent of any
     * partner configuration.
     */
    @Provides
    @Singleton
    @IntoSet
    fun provideLocalSDKFeaturesDataSources(): FeatureToggleDataSource {
        return LocalFeatureToggleDataSource(
            listOf(
                FeatureToggleResult(AuthenticationFeatureToggle.authenticationV2.name, true),
            ),
            10_000,
        )
    }

    /**
     * A null config or a null features list yields a source with an empty toggle list instead of
     * failing.
     */
    @Provides
    @Singleton
    @IntoSet
    fun providePartnerFeaturesDataSources(config: GreenlightSDKFeatureFlags?): FeatureToggleDataSource =
        LocalFeatureToggleDataSource(
            config?.features?.map { FeatureToggleResult(it.name, it.enabled) } ?: emptyList(),
            10_000,
        )
}
