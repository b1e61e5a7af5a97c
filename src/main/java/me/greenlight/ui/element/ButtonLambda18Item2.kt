/*
 * Empty singleton click action for ButtonLambda18's disabled icon button.
 */
package me.greenlight.ui.element

internal object ButtonLambda18Item2 : () -> Unit {

    override fun invoke() {

    }

}
