package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * No-op click handler with no state, so one shared instance serves every use.
 */
class OptionCardLambda1Click : ComposableSlot {
    override fun invoke() {
        // Click handler intentionally does nothing.
    }

    companion object {
        val instance = OptionCardLambda1Click()
    }
}
