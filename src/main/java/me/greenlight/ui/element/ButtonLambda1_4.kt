/*
 * No-op singleton function passed as onClick for the Outlined Full button.
 */
package me.greenlight.ui.element

object ButtonLambda1_4 : () -> Unit {

    override fun invoke() {}
}
