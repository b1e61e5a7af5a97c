/*
 * Supplies a fixed list of toggle results and a priority to BaseFeatureToggleProvider. Both values
 * are set once at construction and cannot be reassigned.
 */
package me.greenlight.partner.features

import me.greenlight.platform.featuretoggle.BaseFeatureToggleProvider
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleResult

class LocalFeatureToggleDataSource(
    override val featureToggleResults: List<FeatureToggleResult>,
    override val priority: Int,
) : BaseFeatureToggleProvider.FeatureToggleDataSource
