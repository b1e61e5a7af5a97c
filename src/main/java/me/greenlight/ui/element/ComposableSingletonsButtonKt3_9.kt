/*
 * Empty action passed to the icon-only TertiaryNegative.Small button; does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt3_9: () -> Unit = {}
