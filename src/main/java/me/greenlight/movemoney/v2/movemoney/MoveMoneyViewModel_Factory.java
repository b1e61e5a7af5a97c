/*
 * Builds MoveMoneyViewModel by combining three injected dependencies (repository, analytics and
 * feature toggles) with a mode, source id, destination id and SavedStateHandle supplied on each
 * call. The providers are stored at construction and queried only inside get.
 */
package me.greenlight.movemoney.v2.movemoney;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Analytics;
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider;

public final class MoveMoneyViewModel_Factory {
  private final Provider<MoveMoneyRepository> repositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeatureToggleProvider> featureToggleProvider;

  public MoveMoneyViewModel_Factory(Provider<MoveMoneyRepository> repositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeatureToggleProvider> featureToggleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  public MoveMoneyViewModel get(String mode, String sourceId, String destinationId,
      SavedStateHandle handle) {
    // Provider values come first and the call-time values follow in the order get received them;
    // since mode, sourceId and destinationId are all Strings, swapping any two would still compile
    // but would hand the view model the wrong values.
    return newInstance(repositoryProvider.get(), analyticsProvider.get(), featureToggleProvider.get(), mode, sourceId, destinationId, handle);
  }

  public static MoveMoneyViewModel_Factory create(
      Provider<MoveMoneyRepository> repositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<FeatureToggleProvider> featureToggleProvider) {
    return new MoveMoneyViewModel_Factory(repositoryProvider, analyticsProvider, featureToggleProvider);
  }

  /**
   * Static path for callers that already hold every value; arguments go to the constructor
   * unchanged.
   */
  public static MoveMoneyViewModel newInstance(MoveMoneyRepository repository, Analytics analytics,
      FeatureToggleProvider featureToggleProvider, String mode, String sourceId,
      String destinationId, SavedStateHandle handle) {
    return new MoveMoneyViewModel(repository, analytics, featureToggleProvider, mode, sourceId, destinationId, handle);
  }
}
