/*
 * Supplies the Android Context by calling GreenlightSDKModule.provideApplicationContext on every
 * get() and rejecting null. The component keeps this factory unscoped, so the module method runs
 * on each request.
 */
package me.greenlight.partner.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("ALL")
public final class GreenlightSDKModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final GreenlightSDKModule module;

  public GreenlightSDKModule_ProvideApplicationContextFactory(GreenlightSDKModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static GreenlightSDKModule_ProvideApplicationContextFactory create(
      GreenlightSDKModule module) {
    return new GreenlightSDKModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(GreenlightSDKModule instance) {
    // A null context from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }
}
