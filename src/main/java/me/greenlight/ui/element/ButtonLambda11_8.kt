/*
 * No-op singleton function passed as onClick for the TextNegative Small button.
 */
package me.greenlight.ui.element

object ButtonLambda11_8 : () -> Unit {

    override fun invoke() {}
}
