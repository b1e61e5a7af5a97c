package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * Empty body, so the Base action's content slot draws nothing.
 */
internal object QuickActionLambda1Empty : ComposableSlot {
    override fun invoke() {}
}
