/*
 * Assigns a WithdrawFragment's toolbarController field from a provider. injectMembers asks the
 * provider for one value on each call and passes it to the static setter. Other code can call that
 * setter directly to assign a chosen ToolbarController. Only this one field is set, with no
 * toaster.
 */
package me.greenlight.movemoney.v2.withdraw;

import javax.inject.Provider;

import me.greenlight.platform.foundation.toolbar.ToolbarController;

import dagger.MembersInjector;

public final class WithdrawFragment_MembersInjector implements MembersInjector<WithdrawFragment> {
  private final Provider<ToolbarController> toolbarControllerProvider;

  public WithdrawFragment_MembersInjector(
      Provider<ToolbarController> toolbarControllerProvider) {
    this.toolbarControllerProvider = toolbarControllerProvider;
  }

  public static MembersInjector<WithdrawFragment> create(
      Provider<ToolbarController> toolbarControllerProvider) {
    return new WithdrawFragment_MembersInjector(toolbarControllerProvider);
  }

  @Override
  public void injectMembers(WithdrawFragment instance) {
    injectToolbarController(instance, toolbarControllerProvider.get());
  }

  public static void injectToolbarController(WithdrawFragment instance,
      ToolbarController toolbarController) {
    instance.toolbarController = toolbarController;
  }
}
