package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * Empty body, so the disabled action's content slot draws nothing.
 */
internal object QuickActionLambda12Empty : ComposableSlot {
    override fun invoke() {}
}
