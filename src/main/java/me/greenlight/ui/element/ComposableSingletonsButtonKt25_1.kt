/*
 * Holds a shared do-nothing lambda, usable wherever an empty onClick fits.
 */
package me.greenlight.ui.element

internal val noOpOnClick1 = {}
