/*
 * No-op singleton function passed as onClick for the Primary Full button.
 */
package me.greenlight.ui.element

object ButtonLambda1_1 : () -> Unit {

    override fun invoke() {}
}
