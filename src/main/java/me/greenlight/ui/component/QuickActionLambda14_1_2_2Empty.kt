package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * Invoking it does nothing, so whatever slot it fills stays visually blank.
 */
internal object QuickActionLambda14_1_2_2Empty : ComposableSlot {
    override fun invoke() {}
}
