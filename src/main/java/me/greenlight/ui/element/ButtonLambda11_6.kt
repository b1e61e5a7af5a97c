/*
 * No-op singleton function passed as onClick for the Trailing Text button.
 */
package me.greenlight.ui.element

object ButtonLambda11_6 : () -> Unit {

    override fun invoke() {}
}
