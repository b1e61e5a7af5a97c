/*
 * Callback for status changes; as a fun interface, it can be implemented with a lambda.
 */
package me.greenlight.partner.startup.status

public fun interface InitializationStatusListener {
    public fun onStatus(newStatus: InitializationStatus)
}
