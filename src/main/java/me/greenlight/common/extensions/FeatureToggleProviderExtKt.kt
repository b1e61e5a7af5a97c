package me.greenlight.common.extensions

import me.greenlight.platform.foundation.featuretoggle.FeatureToggle
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider

/**
 * Method to return if toggle is enabled
 *
 * @param toggle the toggle to check
 * @return boolean of enabled
 */
fun FeatureToggleProvider.isFeatureToggleEnabled(
    toggle: FeatureToggle
): Boolean = provide(toggle).isEnabled()
