/*
 * No-op singleton function passed as onClick for the SecondaryNegative Small button.
 */
package me.greenlight.ui.element

object ButtonLambda11_7 : () -> Unit {

    override fun invoke() {}
}
