package me.greenlight.platform.featuretoggle

import me.greenlight.platform.foundation.featuretoggle.FeatureToggle
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleResult

/**
 * Source for a FeatureToggleProvider.
 * Will provide the first result it finds, when iterating through data sources by priority descending.
 *
 * If, for whatever reason, a feature toggle cannot be found, will generate it with the default value.
 */
class BaseFeatureToggleProvider(private val dataSources: List<FeatureToggleDataSource>) :
    FeatureToggleProvider {
    override fun provide(toggle: FeatureToggle): FeatureToggleResult {
        // Sorting is stable, so equal-priority sources keep their list order. A source wins only
        // if it holds this toggle's name, so a higher source without it falls through to lower
        // ones.
        return dataSources.sortedByDescending { dataSource -> dataSource.priority }
            .find { dataSource ->
                dataSource.featureToggleResults.map { it.name }.contains(toggle.name)
            }
            ?.featureToggleResults?.find { it.name == toggle.name }
            ?: FeatureToggleResult(toggle.name, toggle.defaultValue)
    }

    interface FeatureToggleDataSource {
        // higher is better
        val priority: Int

        /**
         * If names repeat within one list, the first match is returned.
         */
        val featureToggleResults: List<FeatureToggleResult>
    }

    companion object {
        const val TAG = "FeatureToggle"
    }
}
