/*
 * Builds the partner feature data source from the partner's feature flags. Each get() reads the
 * flags from configProvider, hands them to the module and rejects a null result. In the component
 * the flags provider and this factory are both memoized, so one data source is built from one
 * flags object.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.partner.features.GreenlightSDKFeatureFlags;
import me.greenlight.platform.featuretoggle.BaseFeatureToggleProvider;

@SuppressWarnings("ALL")
public final class FeatureToggleModule_ProvidePartnerFeaturesDataSourcesFactory implements Factory<BaseFeatureToggleProvider.FeatureToggleDataSource> {
  private final FeatureToggleModule module;

  /**
   * The component passes a DoubleCheck over GreenlightSDKModule's feature flags, so the flags are
   * read from the module once.
   */
  private final Provider<GreenlightSDKFeatureFlags> configProvider;

  public FeatureToggleModule_ProvidePartnerFeaturesDataSourcesFactory(FeatureToggleModule module,
      Provider<GreenlightSDKFeatureFlags> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public BaseFeatureToggleProvider.FeatureToggleDataSource get() {
    // The flags are fetched on each call, so the module always receives the provider's current
    // value.
    return providePartnerFeaturesDataSources(module, configProvider.get());
  }

  public static FeatureToggleModule_ProvidePartnerFeaturesDataSourcesFactory create(
      FeatureToggleModule module, Provider<GreenlightSDKFeatureFlags> configProvider) {
    return new FeatureToggleModule_ProvidePartnerFeaturesDataSourcesFactory(module, configProvider);
  }

  public static BaseFeatureToggleProvider.FeatureToggleDataSource providePartnerFeaturesDataSources(
      FeatureToggleModule instance, GreenlightSDKFeatureFlags config) {
    // A null data source from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePartnerFeaturesDataSources(config));
  }
}
