/*
 * Exposes the latest status, which may be null, and lets callers attach and detach status
 * listeners.
 */
package me.greenlight.partner.startup.status

public interface InitializationStatusUpdatesDispatcher {
    public val currentStatus: InitializationStatus?
    public fun attachListener(listener: InitializationStatusListener)
    public fun detachListener(listener: InitializationStatusListener)
}
