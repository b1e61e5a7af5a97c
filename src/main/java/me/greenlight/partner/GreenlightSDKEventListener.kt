/*
 * Callback the partner implements to receive GreenlightSDKEvent values from the SDK.
 */
package me.greenlight.partner

import me.greenlight.partner.events.GreenlightSDKEvent
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
interface GreenlightSDKEventListener {
    fun onEvent(event: GreenlightSDKEvent)
}
