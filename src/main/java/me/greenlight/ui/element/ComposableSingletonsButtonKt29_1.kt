/*
 * Empty action passed to the "On Screen Surface" outlined full button.
 */
package me.greenlight.ui.element

internal val ComposableSingletonsButtonKt29_1: () -> Unit = {}
