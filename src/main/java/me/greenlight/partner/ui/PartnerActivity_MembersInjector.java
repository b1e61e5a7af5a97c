/*
 * Injects fields into a PartnerActivity as a Dagger members injector: it holds providers for a
 * DaggerViewModelRegistry and for a weak reference to a GreenlightSDKEventListener. injectMembers
 * resolves each provider and writes the values through the two static helpers, which assign the
 * activity's fields directly.
 */
package me.greenlight.partner.ui;

import dagger.MembersInjector;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

import me.greenlight.dagger.compose.DaggerViewModelRegistry;
import me.greenlight.partner.GreenlightSDKEventListener;

public final class PartnerActivity_MembersInjector implements MembersInjector<PartnerActivity> {
  private final Provider<DaggerViewModelRegistry> viewModelRegistryProvider;

  /**
   * The provider yields a WeakReference, so the activity gets only a weak hold on the listener and
   * must handle it being cleared.
   */
  private final Provider<WeakReference<GreenlightSDKEventListener>> eventListenerProvider;

  public PartnerActivity_MembersInjector(Provider<DaggerViewModelRegistry> viewModelRegistry,
      Provider<WeakReference<GreenlightSDKEventListener>> eventListener) {
    this.viewModelRegistryProvider = viewModelRegistry;
    this.eventListenerProvider = eventListener;
  }

  public static MembersInjector<PartnerActivity> create(
      Provider<DaggerViewModelRegistry> viewModelRegistry,
      Provider<WeakReference<GreenlightSDKEventListener>> eventListener) {
    return new PartnerActivity_MembersInjector(viewModelRegistry, eventListener);
  }

  @Override
  public void injectMembers(PartnerActivity instance) {
    // The registry is assigned before the listener; both are resolved at injection time, not when
    // the activity later reads them.
    injectViewModelRegistry(instance, viewModelRegistryProvider.get());
    injectEventListener(instance, eventListenerProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelRegistry must be accessible from this class, which
   * Java only allows if it is not private.
   */
  public static void injectViewModelRegistry(PartnerActivity instance,
      DaggerViewModelRegistry viewModelRegistry) {
    instance.viewModelRegistry = viewModelRegistry;
  }

  /**
   * Stores the reference as given; a null or cleared WeakReference is not checked here.
   */
  public static void injectEventListener(PartnerActivity instance,
      WeakReference<GreenlightSDKEventListener> eventListener) {
    instance.eventListener = eventListener;
  }
}
