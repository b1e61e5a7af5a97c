/*
 * Closed set of event kinds. Each is a stateless object, so a when over them can be exhaustive
 * without an else branch.
 */
package me.greenlight.partner.events

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
sealed class GreenlightSDKEvent {
    @ExcludeFromGeneratedCoverageReport
    object UserInteraction : GreenlightSDKEvent()

    @ExcludeFromGeneratedCoverageReport
    object SendMoney : GreenlightSDKEvent()
}
