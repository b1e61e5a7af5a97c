/*
 * Empty singleton click action for ButtonLambda18's loading icon button.
 */
package me.greenlight.ui.element

internal object ButtonLambda18Item3 : () -> Unit {

    override fun invoke() {

    }

}
