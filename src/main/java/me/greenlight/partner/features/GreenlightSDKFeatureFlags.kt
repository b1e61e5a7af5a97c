/*
 * Wraps a list of features; data-class equality compares the list contents.
 */
package me.greenlight.partner.features

data class GreenlightSDKFeatureFlags(
    val features: List<GreenlightSDKFeature>,
)
