/*
 * Declares the toggle that moves authentication to the v2 token endpoint, off by default.
 */
package me.greenlight.platform.authentication.migration

import me.greenlight.platform.foundation.featuretoggle.FeatureToggle

object AuthenticationFeatureToggle {
    val authenticationV2 = FeatureToggle(
        key = "authentication-v2-android",
        description = "Authenticates with the v2 token endpoint",
        default = false,
    )
}
