/*
 * Exposes the system wall-clock time in epoch milliseconds through an instance method.
 */
package me.greenlight.partner.data.utils

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
class TimeUtils {
    fun currentTimeInMillis(): Long {
        return System.currentTimeMillis()
    }
}
