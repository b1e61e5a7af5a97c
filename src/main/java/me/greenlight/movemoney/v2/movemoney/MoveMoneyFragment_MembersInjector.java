/*
 * Fills the toaster and toolbarController fields of a MoveMoneyFragment from two providers.
 * injectMembers fetches one value from each provider and assigns it directly, so those fields
 * cannot be private and are only filled after the fragment has been constructed.
 */
package me.greenlight.movemoney.v2.movemoney;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Toaster;
import me.greenlight.platform.foundation.toolbar.ToolbarController;

public final class MoveMoneyFragment_MembersInjector implements MembersInjector<MoveMoneyFragment> {
  private final Provider<Toaster> toasterProvider;

  private final Provider<ToolbarController> toolbarControllerProvider;

  public MoveMoneyFragment_MembersInjector(Provider<Toaster> toasterProvider,
      Provider<ToolbarController> toolbarControllerProvider) {
    this.toasterProvider = toasterProvider;
    this.toolbarControllerProvider = toolbarControllerProvider;
  }

  public static MembersInjector<MoveMoneyFragment> create(Provider<Toaster> toasterProvider,
      Provider<ToolbarController> toolbarControllerProvider) {
    return new MoveMoneyFragment_MembersInjector(toasterProvider, toolbarControllerProvider);
  }

  @Override
  public void injectMembers(MoveMoneyFragment instance) {
    // The toaster is set before the toolbar controller, so if toasterProvider.get throws,
    // toolbarController stays unset.
    injectToaster(instance, toasterProvider.get());
    injectToolbarController(instance, toolbarControllerProvider.get());
  }

  /**
   * Static setters let a caller fill one field with a value it already has, skipping the
   * providers.
   */
  public static void injectToaster(MoveMoneyFragment instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectToolbarController(MoveMoneyFragment instance,
      ToolbarController toolbarController) {
    instance.toolbarController = toolbarController;
  }
}
