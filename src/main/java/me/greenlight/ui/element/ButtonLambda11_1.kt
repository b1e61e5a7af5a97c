/*
 * No-op singleton function passed as onClick for the Primary Small button.
 */
package me.greenlight.ui.element

object ButtonLambda11_1 : () -> Unit {

    override fun invoke() {}
}
