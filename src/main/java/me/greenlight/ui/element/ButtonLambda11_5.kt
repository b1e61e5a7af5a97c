/*
 * No-op singleton function passed as onClick for the Leading Text button.
 */
package me.greenlight.ui.element

object ButtonLambda11_5 : () -> Unit {

    override fun invoke() {}
}
