/*
 * Empty singleton click action for ButtonLambda14's disabled TertiaryNegative button.
 */
package me.greenlight.ui.element

internal object ButtonLambda14Item9 : () -> Unit {

    override fun invoke() {

    }

}
