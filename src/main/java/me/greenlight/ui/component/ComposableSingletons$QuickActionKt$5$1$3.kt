/*
 * A callable object that takes no arguments and performs no work.
 */
package me.greenlight.ui.component

internal object `ComposableSingletons$QuickActionKt$5$1$3` : () -> Unit {
override fun invoke() {
}
}
