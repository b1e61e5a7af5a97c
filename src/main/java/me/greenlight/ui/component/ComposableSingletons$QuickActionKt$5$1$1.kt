/*
 * A no-argument lambda object whose invoke does nothing when called.
 */
package me.greenlight.ui.component

internal object `ComposableSingletons$QuickActionKt$5$1$1` : () -> Unit {
override fun invoke() {
}
}
