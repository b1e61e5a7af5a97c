/*
 * Empty action passed to the icon-only Text.Small button with a leading icon.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt3_5: () -> Unit = {}
