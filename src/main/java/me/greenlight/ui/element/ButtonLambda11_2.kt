/*
 * No-op singleton function passed as onClick for the Secondary Small button.
 */
package me.greenlight.ui.element

object ButtonLambda11_2 : () -> Unit {

    override fun invoke() {}
}
