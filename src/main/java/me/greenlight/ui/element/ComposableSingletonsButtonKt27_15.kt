/*
 * Empty action passed to the loading "textNegativeFull" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_15: () -> Unit = {}
