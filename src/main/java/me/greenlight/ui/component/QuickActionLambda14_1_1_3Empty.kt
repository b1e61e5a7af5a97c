package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * Any slot given this object renders nothing when it is invoked.
 */
internal object QuickActionLambda14_1_1_3Empty : ComposableSlot {
    override fun invoke() {}
}
