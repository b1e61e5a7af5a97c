/*
 * A no-op () -> Unit singleton, used as QuickActionLambda1's onClick handler.
 */
package me.greenlight.ui.component


internal object QuickActionLambda1Empty : () -> Unit {
    override fun invoke() {}
}
