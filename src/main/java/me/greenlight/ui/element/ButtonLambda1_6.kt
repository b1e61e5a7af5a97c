/*
 * No-op singleton function passed as onClick for the SecondaryNegative Full button.
 */
package me.greenlight.ui.element

object ButtonLambda1_6 : () -> Unit {

    override fun invoke() {}
}
