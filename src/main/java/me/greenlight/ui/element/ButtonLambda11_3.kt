/*
 * No-op singleton function passed as onClick for the Tertiary Small button.
 */
package me.greenlight.ui.element

object ButtonLambda11_3 : () -> Unit {

    override fun invoke() {}
}
