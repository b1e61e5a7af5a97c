/*
 * No-op click handler passed to TextNegative.Full in ButtonLambda43.fullWithIcons.
 */
package me.greenlight.ui.element

internal object ButtonLambda43_8 : () -> Unit {
    override fun invoke() {}
}
