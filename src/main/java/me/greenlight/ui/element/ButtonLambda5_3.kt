/*
 * No-op click handler passed to Tertiary.Full in ButtonLambda5.fullLoadingButtons.
 */
package me.greenlight.ui.element

internal object ButtonLambda5_3 : () -> Unit {
    override fun invoke() {}
}
