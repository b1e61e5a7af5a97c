/*
 * Empty action passed to the loading "textSmall" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_6: () -> Unit = {}
