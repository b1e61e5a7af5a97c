/*
 * An empty () -> Unit lambda whose invoke returns at once, doing nothing.
 */
package me.greenlight.ui.component

internal object `ComposableSingletons$QuickActionKt$5$1$4` : () -> Unit {
override fun invoke() {
}
}
