/*
 * No-op singleton function passed as onClick for the Secondary Full button.
 */
package me.greenlight.ui.element

object ButtonLambda1_2 : () -> Unit {

    override fun invoke() {}
}
