/*
 * Fills the Toaster and ToolbarController fields of a TransferMoneyFragment that was constructed
 * elsewhere. injectMembers reads each provider once per call and writes the values through the
 * static setters. Callers that already hold the values can call those setters directly. The fields
 * are assigned after construction rather than passed in, so they stay unset until injection runs.
 */
package me.greenlight.movemoney.v3.transfer;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Toaster;
import me.greenlight.platform.foundation.toolbar.ToolbarController;

import dagger.MembersInjector;

public final class TransferMoneyFragment_MembersInjector implements MembersInjector<TransferMoneyFragment> {
  private final Provider<Toaster> toasterProvider;

  private final Provider<ToolbarController> toolbarControllerProvider;

  public TransferMoneyFragment_MembersInjector(Provider<Toaster> toasterProvider,
      Provider<ToolbarController> toolbarControllerProvider) {
    this.toasterProvider = toasterProvider;
    this.toolbarControllerProvider = toolbarControllerProvider;
  }

  public static MembersInjector<TransferMoneyFragment> create(Provider<Toaster> toasterProvider,
      Provider<ToolbarController> toolbarControllerProvider) {
    return new TransferMoneyFragment_MembersInjector(toasterProvider, toolbarControllerProvider);}

  @Override
  public void injectMembers(TransferMoneyFragment instance) {
    // The toaster is set before the toolbar controller, so if the toolbar provider throws, the
    // fragment keeps its toaster but has no controller.
    injectToaster(instance, toasterProvider.get());
    injectToolbarController(instance, toolbarControllerProvider.get());
  }

  public static void injectToaster(TransferMoneyFragment instance, Toaster toaster) {
    // Writes the field directly, so the field must stay visible from this package, not private.
    instance.toaster = toaster;
  }

  public static void injectToolbarController(TransferMoneyFragment instance,
      ToolbarController toolbarController) {
    instance.toolbarController = toolbarController;
  }
}
