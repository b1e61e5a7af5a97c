/*
 * Empty action passed to the loading "textFull" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_5: () -> Unit = {}
