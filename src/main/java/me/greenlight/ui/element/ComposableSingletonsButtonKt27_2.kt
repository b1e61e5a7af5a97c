/*
 * Empty action passed to the loading "primarySmall" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_2: () -> Unit = {}
