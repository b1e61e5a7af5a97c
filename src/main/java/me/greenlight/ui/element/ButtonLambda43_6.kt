/*
 * No-op click handler for the Trailing-icon Text.Full call in ButtonLambda43.fullWithIcons.
 */
package me.greenlight.ui.element

internal object ButtonLambda43_6 : () -> Unit {
    override fun invoke() {}
}
