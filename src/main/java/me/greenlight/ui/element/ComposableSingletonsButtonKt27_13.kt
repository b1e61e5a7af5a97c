/*
 * Empty action passed to the loading "tertiaryNegativeFull" ByName button; running it does
 * nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_13: () -> Unit = {}
