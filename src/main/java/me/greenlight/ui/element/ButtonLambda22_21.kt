/*
 * A () -> Unit whose invoke does nothing; callers reuse the companion instance.
 */
package me.greenlight.ui.element

internal class ButtonLambda22_21 : () -> Unit {
    override operator fun invoke() {
    }

    companion object {
        val instance: ButtonLambda22_21 = ButtonLambda22_21()
    }
}
