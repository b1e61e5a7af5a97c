/*
 * Empty action passed to the icon-only Primary.Small button; does nothing.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt3_1: () -> Unit = {}
