/*
 * Stateless singleton () -> Unit; calling it has no effect at all.
 */
package me.greenlight.ui.element

object ButtonLambda14_2 : () -> Unit {

    override fun invoke() {}
}
