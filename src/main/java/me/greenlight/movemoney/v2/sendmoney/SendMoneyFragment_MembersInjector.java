/*
 * Assigns a SendMoneyFragment's toaster and toolbarController fields from two providers.
 * injectMembers asks each provider for one value, toaster first, and passes it to a static setter.
 * The setters are public, so other code can assign a chosen instance without going through the
 * providers. Each injectMembers call asks the providers again, so whether repeated calls give the
 * same objects depends on those providers.
 */
package me.greenlight.movemoney.v2.sendmoney;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Toaster;
import me.greenlight.platform.foundation.toolbar.ToolbarController;

import dagger.MembersInjector;

public final class SendMoneyFragment_MembersInjector
    implements MembersInjector<SendMoneyFragment> {
  private final Provider<Toaster> toasterProvider;

  private final Provider<ToolbarController> toolbarControllerProvider;

  public SendMoneyFragment_MembersInjector(Provider<Toaster> toasterProvider,
      Provider<ToolbarController> toolbarControllerProvider) {
    this.toasterProvider = toasterProvider;
    this.toolbarControllerProvider = toolbarControllerProvider;
  }

  public static MembersInjector<SendMoneyFragment> create(Provider<Toaster> toasterProvider,
      Provider<ToolbarController> toolbarControllerProvider) {
    return new SendMoneyFragment_MembersInjector(toasterProvider, toolbarControllerProvider);
  }

  @Override
  public void injectMembers(SendMoneyFragment instance) {
    injectToaster(instance, toasterProvider.get());
    injectToolbarController(instance, toolbarControllerProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must be reachable from this package; a null
   * argument is stored as is.
   */
  public static void injectToaster(SendMoneyFragment instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectToolbarController(SendMoneyFragment instance,
      ToolbarController toolbarController) {
    instance.toolbarController = toolbarController;
  }
}
