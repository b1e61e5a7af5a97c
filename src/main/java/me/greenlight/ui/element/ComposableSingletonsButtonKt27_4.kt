/*
 * Empty action passed to the loading "secondarySmall" ByName button; running it does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt27_4: () -> Unit = {}
