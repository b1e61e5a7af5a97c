/*
 * Fills the toolbarController and toaster fields of an AddMoneyFragment from two providers.
 * injectMembers fetches one value from each provider and writes it straight into the fragment, so
 * those fields cannot be private and are set only once the fragment object already exists.
 */
package me.greenlight.movemoney.v2.addmoney;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Toaster;
import me.greenlight.platform.foundation.toolbar.ToolbarController;

public final class AddMoneyFragment_MembersInjector implements MembersInjector<AddMoneyFragment> {
  private final Provider<ToolbarController> toolbarControllerProvider;

  private final Provider<Toaster> toasterProvider;

  public AddMoneyFragment_MembersInjector(Provider<ToolbarController> toolbarControllerProvider,
      Provider<Toaster> toasterProvider) {
    this.toolbarControllerProvider = toolbarControllerProvider;
    this.toasterProvider = toasterProvider;
  }

  public static MembersInjector<AddMoneyFragment> create(
      Provider<ToolbarController> toolbarControllerProvider, Provider<Toaster> toasterProvider) {
    return new AddMoneyFragment_MembersInjector(toolbarControllerProvider, toasterProvider);
  }

  @Override
  public void injectMembers(AddMoneyFragment instance) {
    // The toolbar controller is set before the toaster, so if toolbarControllerProvider.get
    // throws, the toaster field is left unset.
    injectToolbarController(instance, toolbarControllerProvider.get());
    injectToaster(instance, toasterProvider.get());
  }

  /**
   * Static setters let a caller assign one field with a value it already holds, bypassing the
   * providers.
   */
  public static void injectToolbarController(AddMoneyFragment instance,
      ToolbarController toolbarController) {
    instance.toolbarController = toolbarController;
  }

  public static void injectToaster(AddMoneyFragment instance, Toaster toaster) {
    instance.toaster = toaster;
  }
}
