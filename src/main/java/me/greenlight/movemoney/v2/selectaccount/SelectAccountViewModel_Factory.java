/*
 * Builds a SelectAccountViewModel from a SavedStateHandle given at call time; the factory has no
 * fields and no injected dependencies.
 */
package me.greenlight.movemoney.v2.selectaccount;

import androidx.lifecycle.SavedStateHandle;

public final class SelectAccountViewModel_Factory {
  public static SelectAccountViewModel_Factory create() {
    return new SelectAccountViewModel_Factory();
  }

  public static SelectAccountViewModel newInstance(SavedStateHandle handle) {
    return new SelectAccountViewModel(handle);
  }

  public SelectAccountViewModel get(SavedStateHandle handle) {
    // Each call builds a new view model around the given handle.
    return newInstance(handle);
  }
}
