/*
 * Supplies the SDK environment by calling GreenlightSDKModule on every get() and rejecting null.
 * The component memoizes it, and the URL mapper, interceptors and SDK Retrofit are built from it.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.greenlight.partner.GreenlightSDKEnvironment;

@SuppressWarnings("ALL")
public final class GreenlightSDKModule_ProvideEnvironmentFactory implements Factory<GreenlightSDKEnvironment> {
  private final GreenlightSDKModule module;

  public GreenlightSDKModule_ProvideEnvironmentFactory(GreenlightSDKModule module) {
    this.module = module;
  }

  @Override
  public GreenlightSDKEnvironment get() {
    return provideEnvironment(module);
  }

  public static GreenlightSDKModule_ProvideEnvironmentFactory create(GreenlightSDKModule module) {
    return new GreenlightSDKModule_ProvideEnvironmentFactory(module);
  }

  public static GreenlightSDKEnvironment provideEnvironment(GreenlightSDKModule instance) {
    // A null environment from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironment());
  }
}
