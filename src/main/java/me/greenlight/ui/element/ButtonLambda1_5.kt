/*
 * No-op singleton function passed as onClick for the Text Full button.
 */
package me.greenlight.ui.element

object ButtonLambda1_5 : () -> Unit {

    override fun invoke() {}
}
