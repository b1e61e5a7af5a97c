/*
 * Supplies AddMoneyViewModel instances whose constructor arguments all come from injected
 * providers, so get takes no call-time input and the class implements Dagger's Factory directly.
 * The repository, analytics and feature toggle providers are stored at construction and read only
 * when get runs.
 */
package me.greenlight.movemoney.v2.addmoney;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Analytics;
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider;

public final class AddMoneyViewModel_Factory implements Factory<AddMoneyViewModel> {
  private final Provider<AddMoneyRepository> repositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeatureToggleProvider> featureToggleProvider;

  public AddMoneyViewModel_Factory(Provider<AddMoneyRepository> repositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeatureToggleProvider> featureToggleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  @Override
  public AddMoneyViewModel get() {
    // Each get reads all three providers and builds a new view model; nothing is cached here, so
    // reuse depends on the binding that wraps this factory.
    return newInstance(repositoryProvider.get(), analyticsProvider.get(), featureToggleProvider.get());
  }

  public static AddMoneyViewModel_Factory create(Provider<AddMoneyRepository> repositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeatureToggleProvider> featureToggleProvider) {
    return new AddMoneyViewModel_Factory(repositoryProvider, analyticsProvider, featureToggleProvider);
  }

  /**
   * Static path for callers that already hold the repository, analytics and feature toggles, with
   * the constructor's argument order.
   */
  public static AddMoneyViewModel newInstance(AddMoneyRepository repository, Analytics analytics,
      FeatureToggleProvider featureToggleProvider) {
    return new AddMoneyViewModel(repository, analytics, featureToggleProvider);
  }
}
