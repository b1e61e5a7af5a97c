/*
 * Callback through which the SDK reports failures to the partner as a Throwable.
 */
package me.greenlight.partner

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
interface GreenlightSDKErrorListener {
    fun onError(error: Throwable)
}
