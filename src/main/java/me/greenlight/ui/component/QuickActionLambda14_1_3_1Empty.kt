package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * Has an empty body, so the slot it fills contributes no drawn content.
 */
internal object QuickActionLambda14_1_3_1Empty : ComposableSlot {
    override fun invoke() {}
}
