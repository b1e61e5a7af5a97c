package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * Empty body, so the Primary action's content slot draws nothing.
 */
internal object QuickActionLambda10Empty : ComposableSlot {
    override fun invoke() {}
}
