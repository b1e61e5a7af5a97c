/*
 * Bundles everything GreenlightSDK.init needs. The listeners are nullable but must still be
 * passed, while feature flags and theme default to null, meaning no flags and no theme override.
 */
package me.greenlight.partner

import me.greenlight.partner.authentication.GreenlightSDKAuthentication
import me.greenlight.partner.features.GreenlightSDKFeatureFlags
import me.greenlight.partner.theming.GreenlightSDKTheme
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
data class GreenlightSDKConfiguration(
    val environment: GreenlightSDKEnvironment,
    val authentication: GreenlightSDKAuthentication,
    val errorListener: GreenlightSDKErrorListener?,
    val eventListener: GreenlightSDKEventListener?,
    val featuresFlags: GreenlightSDKFeatureFlags? = null,
    val theme: GreenlightSDKTheme? = null
)
