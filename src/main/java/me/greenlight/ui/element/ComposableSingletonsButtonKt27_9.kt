/*
 * Empty action passed to the loading "outlinedFull" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_9: () -> Unit = {}
