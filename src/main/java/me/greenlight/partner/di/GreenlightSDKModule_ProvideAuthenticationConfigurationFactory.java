/*
 * Supplies the partner's authentication configuration by calling GreenlightSDKModule on every
 * get() and throwing if it returns null. The component memoizes it with DoubleCheck and feeds it
 * to the partner token provider.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.greenlight.partner.authentication.GreenlightSDKAuthentication;

@SuppressWarnings("ALL")
public final class GreenlightSDKModule_ProvideAuthenticationConfigurationFactory implements Factory<GreenlightSDKAuthentication> {
  private final GreenlightSDKModule module;

  public GreenlightSDKModule_ProvideAuthenticationConfigurationFactory(GreenlightSDKModule module) {
    this.module = module;
  }

  @Override
  public GreenlightSDKAuthentication get() {
    return provideAuthenticationConfiguration(module);
  }

  public static GreenlightSDKModule_ProvideAuthenticationConfigurationFactory create(
      GreenlightSDKModule module) {
    return new GreenlightSDKModule_ProvideAuthenticationConfigurationFactory(module);
  }

  public static GreenlightSDKAuthentication provideAuthenticationConfiguration(
      GreenlightSDKModule instance) {
    // checkNotNullFromProvides throws NullPointerException on a null configuration, so the token
    // provider never receives one.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationConfiguration());
  }
}
