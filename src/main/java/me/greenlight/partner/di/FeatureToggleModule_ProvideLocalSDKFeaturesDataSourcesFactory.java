/*
 * Supplies the local SDK feature data source by calling the module on every get() and rejecting a
 * null result. The component caches it with DoubleCheck and places it in the feature toggle set.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.greenlight.platform.featuretoggle.BaseFeatureToggleProvider;

@SuppressWarnings("ALL")
public final class FeatureToggleModule_ProvideLocalSDKFeaturesDataSourcesFactory implements Factory<BaseFeatureToggleProvider.FeatureToggleDataSource> {
  private final FeatureToggleModule module;

  public FeatureToggleModule_ProvideLocalSDKFeaturesDataSourcesFactory(FeatureToggleModule module) {
    this.module = module;
  }

  @Override
  public BaseFeatureToggleProvider.FeatureToggleDataSource get() {
    return provideLocalSDKFeaturesDataSources(module);
  }

  public static FeatureToggleModule_ProvideLocalSDKFeaturesDataSourcesFactory create(
      FeatureToggleModule module) {
    return new FeatureToggleModule_ProvideLocalSDKFeaturesDataSourcesFactory(module);
  }

  public static BaseFeatureToggleProvider.FeatureToggleDataSource provideLocalSDKFeaturesDataSources(
      FeatureToggleModule instance) {
    // A null from the module fails here with NullPointerException, not later inside the feature
    // toggle provider.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalSDKFeaturesDataSources());
  }
}
