/*
 * Empty action passed to the loading "secondaryFull" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_3: () -> Unit = {}
