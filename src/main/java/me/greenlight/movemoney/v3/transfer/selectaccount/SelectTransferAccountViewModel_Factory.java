/*
 * Builds SelectTransferAccountViewModel from the caller's SavedStateHandle alone; with no
 * dependencies to hold, the factory has no fields, and get just forwards to newInstance.
 */
package me.greenlight.movemoney.v3.transfer.selectaccount;

import androidx.lifecycle.SavedStateHandle;

public final class SelectTransferAccountViewModel_Factory {
  public SelectTransferAccountViewModel_Factory() {
  }

  public static SelectTransferAccountViewModel_Factory create() {
    return new SelectTransferAccountViewModel_Factory();
  }

  public static SelectTransferAccountViewModel newInstance(SavedStateHandle handle) {
    return new SelectTransferAccountViewModel(handle);
  }

  public SelectTransferAccountViewModel get(SavedStateHandle handle) {
    return newInstance(handle);
  }
}
