/*
 * Empty action passed to the icon-only Tertiary.Small button; does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt3_3: () -> Unit = {}
