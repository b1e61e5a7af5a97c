package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * Declared as an object, so every reference points to the same empty slot.
 */
internal object QuickActionLambda14_1_2_1Empty : ComposableSlot {
    override fun invoke() {}
}
