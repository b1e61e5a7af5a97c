/*
 * Empty singleton click action for ButtonLambda16's loading TertiaryNegative button.
 */
package me.greenlight.ui.element

internal object ButtonLambda16Item8 : () -> Unit {

    override fun invoke() {

    }

}
