/*
 * No-op singleton function passed as onClick for the Tertiary Full button.
 */
package me.greenlight.ui.element

object ButtonLambda1_3 : () -> Unit {

    override fun invoke() {}
}
