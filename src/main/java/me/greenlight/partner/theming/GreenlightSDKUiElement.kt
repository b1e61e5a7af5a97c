/*
 * Sealed hierarchy of SDK UI elements, with Icons as a singleton case.
 */
package me.greenlight.partner.theming

sealed class GreenlightSDKUiElement {

    object Icons : GreenlightSDKUiElement()
}
