/*
 * Empty action passed to the loading "tertiaryNegativeSmall" ByName button; running it does
 * nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_14: () -> Unit = {}
