/*
 * Implements Navigation by ignoring every event identifier and bundle, so navigate calls routed
 * here do nothing.
 */
package me.greenlight.partner.ui.navigation.intramodule

import android.os.Bundle

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.foundation.Navigation

@ExcludeFromGeneratedCoverageReport
object IntraModuleNavigation : Navigation {
    override fun navigate(eventIdentifier: String, eventArgs: Bundle) {
        // No-op
    }
}
