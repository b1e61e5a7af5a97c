package me.greenlight.ui.component

// No-op click handler for the preview.
internal object ComposableSingletonsQuickAction8_1 : () -> Unit {
/**
 * As one object, the same handler instance is passed on every recomposition.
 */
override fun invoke() {}
}
