/*
 * Builds LearnSDKStartUpTask as a Dagger factory from three providers: Networking,
 * FeatureToggleProvider and IdentityProvider. create stores the providers, get() resolves all
 * three and passes them through newInstance to the task's constructor in a fixed order.
 */
package me.greenlight.partner.startup.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Networking;
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider;
import me.greenlight.platform.foundation.identity.IdentityProvider;

public final class LearnSDKStartUpTask_Factory implements Factory<LearnSDKStartUpTask> {
  private final Provider<Networking> networkingProvider;

  private final Provider<FeatureToggleProvider> featureToggleProvider;

  /**
   * Named identityStoreProvider, but it is typed Provider<IdentityProvider> and is passed where
   * newInstance expects the IdentityProvider argument.
   */
  private final Provider<IdentityProvider> identityStoreProvider;

  public LearnSDKStartUpTask_Factory(Provider<Networking> networkingProvider,
      Provider<FeatureToggleProvider> featureToggleProvider,
      Provider<IdentityProvider> identityStoreProvider) {
    this.networkingProvider = networkingProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.identityStoreProvider = identityStoreProvider;
  }

  @Override
  public LearnSDKStartUpTask get() {
    // Argument order must match newInstance's parameters: networking, feature toggles, identity;
    // all three have different types, so a swap fails to compile instead of misrouting.
    return newInstance(networkingProvider.get(), featureToggleProvider.get(), identityStoreProvider.get());
  }

  public static LearnSDKStartUpTask_Factory create(Provider<Networking> networkingProvider,
      Provider<FeatureToggleProvider> featureToggleProvider,
      Provider<IdentityProvider> identityStoreProvider) {
    return new LearnSDKStartUpTask_Factory(networkingProvider, featureToggleProvider, identityStoreProvider);
  }

  /**
   * Bypasses the providers entirely; use it when the three dependencies are already resolved.
   */
  public static LearnSDKStartUpTask newInstance(Networking networking,
      FeatureToggleProvider featureToggleProvider, IdentityProvider identityProvider) {
    return new LearnSDKStartUpTask(networking, featureToggleProvider, identityProvider);
  }
}
