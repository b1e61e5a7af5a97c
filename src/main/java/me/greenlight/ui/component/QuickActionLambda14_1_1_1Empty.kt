package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * Declared as an object, so every use shares one instance that draws nothing.
 */
internal object QuickActionLambda14_1_1_1Empty : ComposableSlot {
    override fun invoke() {}
}
