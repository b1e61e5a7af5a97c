/*
 * Empty action passed to the "On Secondary Surface" outlined full button.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt31_1: () -> Unit = {}
