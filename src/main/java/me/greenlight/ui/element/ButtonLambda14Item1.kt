/*
 * Empty click action for ButtonLambda14's Primary button, reachable only through instance.
 */
package me.greenlight.ui.element

internal class ButtonLambda14Item1 private constructor() : () -> Unit {

    override fun invoke() {

    }

    companion object {
        val instance =
                ButtonLambda14Item1()
    }

}
