/*
 * Triggers the back-press dispatcher when invoked; if the dispatcher is null, invoking does
 * nothing.
 */
package me.greenlight.movemoney.v3.requestmoney

import androidx.activity.OnBackPressedDispatcher

private class BackPressedAction(
  private val backDispatcher: OnBackPressedDispatcher?
) : () -> Unit {
  override fun invoke() {
    backDispatcher?.onBackPressed()
  }
}
