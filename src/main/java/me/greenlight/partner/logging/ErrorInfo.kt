/*
 * Holds an error's class name, message and stack trace text.
 */
package me.greenlight.partner.logging

data class ErrorInfo(
    val kind: String,
    val message: String,
    val stack: String,
)
