/*
 * Converts a feature into a FeatureToggle keyed by the feature's name, with an empty description
 * and its enabled flag as the default.
 */
@file:JvmName("GreenlightSDKFeatureKt")

package me.greenlight.partner.features

import me.greenlight.platform.foundation.featuretoggle.FeatureToggle

fun GreenlightSDKFeature.toFeatureToggle(): FeatureToggle = FeatureToggle(
    key = name,
    description = "",
    default = enabled,
)
