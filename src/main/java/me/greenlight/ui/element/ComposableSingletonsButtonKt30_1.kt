/*
 * Empty action passed to the "On Primary Surface" outlined full button.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt30_1: () -> Unit = {}
