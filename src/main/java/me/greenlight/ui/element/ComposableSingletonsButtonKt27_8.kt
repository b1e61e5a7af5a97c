/*
 * Empty action passed to the loading "tertiarySmall" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_8: () -> Unit = {}
