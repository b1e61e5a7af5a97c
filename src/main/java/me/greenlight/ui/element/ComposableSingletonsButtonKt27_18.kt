/*
 * Empty action passed to the loading "iconSmall" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_18: () -> Unit = {}
