/*
 * A no-op () -> Unit singleton, used as QuickActionLambda10's onClick handler.
 */
package me.greenlight.ui.component


internal object QuickActionLambda10Empty : () -> Unit {
    override fun invoke() {}
}
