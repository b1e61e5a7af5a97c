/*
 * Hands the SDK module's feature flags to Dagger: get() calls the static provideFeatureFlags with
 * the stored module, so each call asks the module again.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;

import me.greenlight.partner.features.GreenlightSDKFeatureFlags;

public final class GreenlightSDKModule_ProvideFeatureFlagsFactory implements Factory<GreenlightSDKFeatureFlags> {
  private final GreenlightSDKModule module;

  public GreenlightSDKModule_ProvideFeatureFlagsFactory(GreenlightSDKModule module) {
    this.module = module;
  }

  @Override
  public GreenlightSDKFeatureFlags get() {
    return provideFeatureFlags(module);
  }

  public static GreenlightSDKModule_ProvideFeatureFlagsFactory create(GreenlightSDKModule module) {
    return new GreenlightSDKModule_ProvideFeatureFlagsFactory(module);
  }

  public static GreenlightSDKFeatureFlags provideFeatureFlags(GreenlightSDKModule instance) {
    // No null check wraps this call, unlike the listener factories, so a null from the module
    // reaches the caller unchanged.
    return instance.provideFeatureFlags();
  }
}
