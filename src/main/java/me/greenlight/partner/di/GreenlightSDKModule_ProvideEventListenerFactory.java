/*
 * Supplies the SDK module's weak reference to the event listener to Dagger's object graph: get()
 * forwards the stored module to the static provideEventListener, which asks the module and rejects
 * a null result.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;

import me.greenlight.partner.GreenlightSDKEventListener;

public final class GreenlightSDKModule_ProvideEventListenerFactory implements Factory<WeakReference<GreenlightSDKEventListener>> {
  private final GreenlightSDKModule module;

  public GreenlightSDKModule_ProvideEventListenerFactory(GreenlightSDKModule module) {
    this.module = module;
  }

  @Override
  public WeakReference<GreenlightSDKEventListener> get() {
    return provideEventListener(module);
  }

  public static GreenlightSDKModule_ProvideEventListenerFactory create(GreenlightSDKModule module) {
    return new GreenlightSDKModule_ProvideEventListenerFactory(module);
  }

  public static WeakReference<GreenlightSDKEventListener> provideEventListener(
      GreenlightSDKModule instance) {
    // A null WeakReference from the module throws NullPointerException here. A non-null reference
    // whose listener has been collected still passes, so users must check get() on it.
    return Preconditions.checkNotNullFromProvides(instance.provideEventListener());
  }
}
