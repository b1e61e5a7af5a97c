/*
 * Stateless singleton () -> Unit; calling it has no effect at all.
 */
package me.greenlight.ui.element

object ButtonLambda14_5 : () -> Unit {

    override fun invoke() {}
}
