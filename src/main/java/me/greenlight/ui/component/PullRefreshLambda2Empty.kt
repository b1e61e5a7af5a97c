package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * Its body is empty, so any slot given this object draws nothing.
 */
internal object PullRefreshLambda2Empty : ComposableSlot {
    override fun invoke() {}
}
