/*
 * Empty action passed to the loading "textNegativeSmall" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_16: () -> Unit = {}
