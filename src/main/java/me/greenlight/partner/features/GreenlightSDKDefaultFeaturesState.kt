/*
 * Default feature states, with error logging enabled.
 */
package me.greenlight.partner.features

object GreenlightSDKDefaultFeaturesState {
    val errorLogging = GreenlightSDKFeature.ErrorLogging(enabled = true)
}
