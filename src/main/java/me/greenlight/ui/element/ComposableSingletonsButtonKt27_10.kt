/*
 * Empty action passed to the loading "outlinedSmall" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_10: () -> Unit = {}
