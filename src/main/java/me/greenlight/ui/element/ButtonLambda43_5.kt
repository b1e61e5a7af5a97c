/*
 * No-op click handler for the Leading-icon Text.Full call in ButtonLambda43.fullWithIcons.
 */
package me.greenlight.ui.element

internal object ButtonLambda43_5 : () -> Unit {
    override fun invoke() {}
}
