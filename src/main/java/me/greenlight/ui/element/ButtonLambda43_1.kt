/*
 * No-op click handler passed to Primary.Full in ButtonLambda43.fullWithIcons.
 */
package me.greenlight.ui.element

internal object ButtonLambda43_1 : () -> Unit {
    override fun invoke() {}
}
