/*
 * Adapts FeatureToggleModule.provideFeatureToggleProvider to Dagger's Factory interface. Each
 * get() takes the current data-source set from dataSourcesProvider, passes it to the module and
 * returns the result after a null check. Nothing is cached here, and the component wraps this
 * factory in DoubleCheck so only one FeatureToggleProvider is built.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import me.greenlight.platform.featuretoggle.BaseFeatureToggleProvider;
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider;

@SuppressWarnings("ALL")
public final class FeatureToggleModule_ProvideFeatureToggleProviderFactory implements Factory<FeatureToggleProvider> {
  private final FeatureToggleModule module;

  /**
   * In the component this is a SetFactory holding the partner and local data sources.
   */
  private final Provider<Set<BaseFeatureToggleProvider.FeatureToggleDataSource>> dataSourcesProvider;

  public FeatureToggleModule_ProvideFeatureToggleProviderFactory(FeatureToggleModule module,
      Provider<Set<BaseFeatureToggleProvider.FeatureToggleDataSource>> dataSourcesProvider) {
    this.module = module;
    this.dataSourcesProvider = dataSourcesProvider;
  }

  @Override
  public FeatureToggleProvider get() {
    // The set is requested on every call, so the module always receives whatever
    // dataSourcesProvider currently yields.
    return provideFeatureToggleProvider(module, dataSourcesProvider.get());
  }

  public static FeatureToggleModule_ProvideFeatureToggleProviderFactory create(
      FeatureToggleModule module,
      Provider<Set<BaseFeatureToggleProvider.FeatureToggleDataSource>> dataSourcesProvider) {
    return new FeatureToggleModule_ProvideFeatureToggleProviderFactory(module, dataSourcesProvider);
  }

  public static FeatureToggleProvider provideFeatureToggleProvider(FeatureToggleModule instance,
      Set<BaseFeatureToggleProvider.FeatureToggleDataSource> dataSources) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // never reaches consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureToggleProvider(dataSources));
  }
}
