/*
 * Navigates to the fundsin:contact_support route through the injected Navigation, passing
 * Bundle.EMPTY so no extras go with the request.
 */
package me.greenlight.movemoney.v3.requestmoney

import android.os.Bundle
import me.greenlight.platform.foundation.Navigation

private class ContactSupportAction(
  private val navigation: Navigation,
) : () -> Unit {
  override fun invoke() {
    val intent = "fundsin:contact_support"
    navigation.navigate(intent, Bundle.EMPTY)
  }
}
