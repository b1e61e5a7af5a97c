/*
 * No-op click handler passed to SecondaryNegative.Full in ButtonLambda43.fullWithIcons.
 */
package me.greenlight.ui.element

internal object ButtonLambda43_7 : () -> Unit {
    override fun invoke() {}
}
