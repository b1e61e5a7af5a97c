/*
 * Empty singleton click action for ButtonLambda18's first icon button, which uses default
 * arguments.
 */
package me.greenlight.ui.element

internal object ButtonLambda18Item1 : () -> Unit {

    override fun invoke() {

    }

}
