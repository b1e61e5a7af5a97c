/*
 * Opens the contact support route with an empty bundle, then clears the event that triggered it so
 * the view model does not handle it again.
 */
package me.greenlight.movemoney.v2.movemoney

import android.os.Bundle
import me.greenlight.platform.foundation.Navigation

internal fun handleContactSupport(
  uiEvent: MoveMoneyViewModel.Event,
  viewModel: MoveMoneyViewModel,
  navigation: Navigation,
) {
  navigation.navigate("fundsin:contact_support", Bundle.EMPTY)
  // The event must be a ClickContactSupport, or this cast throws after navigation has already
  // happened.
  viewModel.clearEvent((uiEvent as MoveMoneyViewModel.Event.ClickContactSupport).id)
}
