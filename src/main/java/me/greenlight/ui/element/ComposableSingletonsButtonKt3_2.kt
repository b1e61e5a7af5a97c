/*
 * Empty action passed to the icon-only Secondary.Small button; does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt3_2: () -> Unit = {}
