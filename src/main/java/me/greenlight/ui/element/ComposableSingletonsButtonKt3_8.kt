/*
 * Empty action passed to the icon-only TextNegative.Small button; does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt3_8: () -> Unit = {}
