/*
 * No-op singleton function passed as onClick for the Outlined Small button.
 */
package me.greenlight.ui.element

object ButtonLambda11_4 : () -> Unit {

    override fun invoke() {}
}
