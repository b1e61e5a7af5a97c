/*
 * A () -> Unit whose invoke does nothing; callers reuse the companion instance.
 */
package me.greenlight.ui.element

internal class ButtonLambda22_18 : () -> Unit {
    override operator fun invoke() {
    }

    companion object {
        val instance: ButtonLambda22_18 = ButtonLambda22_18()
    }
}
