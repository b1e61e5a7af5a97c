/*
 * Empty action passed to the loading "unknown" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_19: () -> Unit = {}
