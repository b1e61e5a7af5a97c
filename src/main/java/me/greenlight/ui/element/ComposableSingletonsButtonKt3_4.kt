/*
 * Empty action passed to the icon-only Outlined.Small button; does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt3_4: () -> Unit = {}
