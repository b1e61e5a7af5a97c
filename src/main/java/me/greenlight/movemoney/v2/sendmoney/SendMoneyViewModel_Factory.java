/*
 * Builds SendMoneyViewModel instances from three provided dependencies plus two values that only
 * the caller knows: a log context string and a SavedStateHandle. get pulls a value from each
 * provider on every call and hands them to newInstance together with the two caller values.
 * newInstance calls the constructor in the order repository, analytics, feature toggles, log
 * context, handle. Because those caller values are required, this class exposes no no-argument
 * get; SendMoneyViewModel_Factory_Impl adapts it to SendMoneyViewModel.Factory.
 */
package me.greenlight.movemoney.v2.sendmoney;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Analytics;
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider;

public final class SendMoneyViewModel_Factory {
  private final Provider<SendMoneyRepository> repositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeatureToggleProvider> featureToggleProvider;

  public SendMoneyViewModel_Factory(Provider<SendMoneyRepository> repositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeatureToggleProvider> featureToggleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  public static SendMoneyViewModel_Factory create(
      Provider<SendMoneyRepository> repositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<FeatureToggleProvider> featureToggleProvider) {
    return new SendMoneyViewModel_Factory(repositoryProvider, analyticsProvider, featureToggleProvider);
  }

  public static SendMoneyViewModel newInstance(SendMoneyRepository repository,
      Analytics analytics, FeatureToggleProvider featureToggleProvider, String logContext,
      SavedStateHandle savedStateHandle) {
    return new SendMoneyViewModel(repository, analytics, featureToggleProvider, logContext, savedStateHandle);
  }

  public SendMoneyViewModel get(String logContext, SavedStateHandle savedStateHandle) {
    return newInstance(repositoryProvider.get(), analyticsProvider.get(), featureToggleProvider.get(), logContext, savedStateHandle);
  }
}
