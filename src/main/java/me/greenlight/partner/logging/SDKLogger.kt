/*
 * Contract for reporting a Throwable to the SDK's error logging.
 */
package me.greenlight.partner.logging

interface SDKLogger {
    fun log(error: Throwable)
}
