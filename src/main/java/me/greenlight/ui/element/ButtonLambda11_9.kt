/*
 * No-op singleton function passed as onClick for the TertiaryNegative Small button.
 */
package me.greenlight.ui.element

object ButtonLambda11_9 : () -> Unit {

    override fun invoke() {}
}
