package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * Has an empty body, so it is safe to call repeatedly with no effect.
 */
internal object QuickActionLambda14_1_1_4Empty : ComposableSlot {
    override fun invoke() {}
}
