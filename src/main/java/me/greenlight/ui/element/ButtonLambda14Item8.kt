/*
 * Empty singleton click action for ButtonLambda14's disabled TextNegative button.
 */
package me.greenlight.ui.element

internal object ButtonLambda14Item8 : () -> Unit {

    override fun invoke() {

    }

}
