/*
 * No-op singleton function passed as onClick for the TextNegative Full button.
 */
package me.greenlight.ui.element

object ButtonLambda1_7 : () -> Unit {

    override fun invoke() {}
}
