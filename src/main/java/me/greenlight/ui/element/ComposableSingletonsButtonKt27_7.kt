/*
 * Empty action passed to the loading "tertiaryFull" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_7: () -> Unit = {}
