/*
 * No-op singleton function passed as onClick for the TertiaryNegative Full button.
 */
package me.greenlight.ui.element

object ButtonLambda1_8 : () -> Unit {

    override fun invoke() {}
}
