/*
 * Empty action passed to the loading "secondaryNegativeSmall" ByName button; running it does
 * nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_12: () -> Unit = {}
