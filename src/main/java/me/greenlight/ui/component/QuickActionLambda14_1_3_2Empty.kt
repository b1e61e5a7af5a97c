/*
 * A stateless () -> Unit singleton whose invoke does nothing when called.
 */
package me.greenlight.ui.component


internal object QuickActionLambda14_1_3_2Empty : () -> Unit {
    override fun invoke() {}
}
