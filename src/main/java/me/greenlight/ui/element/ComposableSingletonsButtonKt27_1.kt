/*
 * Empty action passed to the loading "primaryFull" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_1: () -> Unit = {}
