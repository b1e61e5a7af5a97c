/*
 * Empty action passed to the icon-only Text.Small button with a trailing icon.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt3_6: () -> Unit = {}
