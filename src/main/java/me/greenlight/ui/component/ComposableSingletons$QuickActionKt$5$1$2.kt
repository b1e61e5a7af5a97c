/*
 * Implements () -> Unit with an empty body, so calling it has no effect.
 */
package me.greenlight.ui.component

internal object `ComposableSingletons$QuickActionKt$5$1$2` : () -> Unit {
override fun invoke() {
}
}
