/*
 * Supplies the SDK module's weak reference to the error listener to Dagger's object graph: get()
 * forwards the stored module to the static provideErrorListener, which asks the module and rejects
 * a null result.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;

import me.greenlight.partner.GreenlightSDKErrorListener;

public final class GreenlightSDKModule_ProvideErrorListenerFactory implements Factory<WeakReference<GreenlightSDKErrorListener>> {
  private final GreenlightSDKModule module;

  public GreenlightSDKModule_ProvideErrorListenerFactory(GreenlightSDKModule module) {
    this.module = module;
  }

  @Override
  public WeakReference<GreenlightSDKErrorListener> get() {
    return provideErrorListener(module);
  }

  public static GreenlightSDKModule_ProvideErrorListenerFactory create(GreenlightSDKModule module) {
    return new GreenlightSDKModule_ProvideErrorListenerFactory(module);
  }

  public static WeakReference<GreenlightSDKErrorListener> provideErrorListener(
      GreenlightSDKModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing WeakReference fails here. The listener it points to can still be cleared later.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorListener());
  }
}
