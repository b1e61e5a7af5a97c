/*
 * Builds an EnterAmountViewModel from a SavedStateHandle passed in at call time; the factory holds
 * no state and no other dependencies.
 */
package me.greenlight.movemoney.ui.enteramount;

import androidx.lifecycle.SavedStateHandle;

public final class EnterAmountViewModel_Factory {
  public static EnterAmountViewModel_Factory create() {
    return new EnterAmountViewModel_Factory();
  }

  public static EnterAmountViewModel newInstance(SavedStateHandle handle) {
    return new EnterAmountViewModel(handle);
  }

  public EnterAmountViewModel get(SavedStateHandle handle) {
    // Each call builds a new view model around the given handle.
    return newInstance(handle);
  }
}
