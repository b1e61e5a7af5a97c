/*
 * Bridges the platform Logger to SDKLogger by forwarding only ERROR-level entries, wrapped as a
 * Throwable carrying the log message. Entries at other levels are ignored.
 */
package me.greenlight.partner.logging

import javax.inject.Inject
import javax.inject.Provider
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.foundation.log.Log
import me.greenlight.platform.foundation.log.Logger

@ExcludeFromGeneratedCoverageReport
internal class GreenlightLoggerAdapter @Inject constructor(
    private val sdkLogger: Provider<SDKLogger>
) : Logger {

    override fun log(log: Log) {
        if (log.level == Log.Level.ERROR) {
            // The SDKLogger is obtained from the Provider on each call, not at construction.
            sdkLogger.get().log(Throwable(log.message))
        }
    }
}
