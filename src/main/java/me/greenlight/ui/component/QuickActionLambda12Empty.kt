/*
 * A no-op () -> Unit singleton, used as QuickActionLambda12's onClick handler.
 */
package me.greenlight.ui.component


internal object QuickActionLambda12Empty : () -> Unit {
    override fun invoke() {}
}
