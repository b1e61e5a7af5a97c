/*
 * No-op click handler passed to TertiaryNegative.Full in ButtonLambda43.fullWithIcons.
 */
package me.greenlight.ui.element

internal object ButtonLambda43_9 : () -> Unit {
    override fun invoke() {}
}
