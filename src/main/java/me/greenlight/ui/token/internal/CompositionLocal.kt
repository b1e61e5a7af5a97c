/*
 * Throws IllegalStateException naming the local; the Nothing return lets callers use it as a
 * default expression.
 */
package me.greenlight.ui.token.internal

internal fun noLocalProvidedFor(name: String): Nothing {
    error("CompositionLocal $name not present")
}
