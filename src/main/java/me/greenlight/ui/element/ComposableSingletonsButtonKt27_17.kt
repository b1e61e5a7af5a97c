/*
 * Empty action passed to the loading "icon" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_17: () -> Unit = {}
