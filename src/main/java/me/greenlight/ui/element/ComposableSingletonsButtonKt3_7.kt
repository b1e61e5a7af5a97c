/*
 * Empty action passed to the icon-only SecondaryNegative.Small button; does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt3_7: () -> Unit = {}
