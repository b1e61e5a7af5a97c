/*
 * Empty action passed to the loading "secondaryNegativeFull" ByName button; running it does
 * nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_11: () -> Unit = {}
