/*
 * Checks how BaseFeatureToggleProvider resolves a toggle across prioritized sources. A source with
 * a higher priority number wins when it holds the toggle, a lower one answers when the higher one
 * lacks it, and a toggle held by no source falls back to its declared default. A single shared
 * provider covers all three cases.
 */
package me.greenlight.platform.featuretoggle

import me.greenlight.common.extensions.isFeatureToggleEnabled
import me.greenlight.platform.foundation.featuretoggle.FeatureToggle
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BaseFeatureToggleProviderTest {
    private fun source(priority: Int, vararg results: Pair<String, Boolean>) =
        object : BaseFeatureToggleProvider.FeatureToggleDataSource {
            override val priority = priority
            override val featureToggleResults = results.map { FeatureToggleResult(it.first, it.second) }
        }

    /**
     * "a" is held by both sources, with priority 10 saying false. "b" is held only by the
     * priority-1 source. "c" is held by neither.
     */
    private val provider = BaseFeatureToggleProvider(
        listOf(
            source(1, "a" to true, "b" to true),
            source(10, "a" to false),
        ),
    )

    @Test
    fun theHighestPrioritySourceHoldingTheToggleAnswers() {
        // The source's false overrides the toggle's default of true, and the priority-10 source
        // wins over priority 1.
        assertFalse(provider.isFeatureToggleEnabled(FeatureToggle("a", default = true)))
        // the higher source lacks "b", so the lower one answers
        assertTrue(provider.isFeatureToggleEnabled(FeatureToggle("b")))
    }

    @Test
    fun aToggleNoSourceHoldsGetsItsDefault() {
        // provide keeps the requested name and answers with the default, because neither source
        // lists "c".
        val result = provider.provide(FeatureToggle("c", default = true))
        assertEquals("c", result.name)
        assertTrue(result.isEnabled())
    }
}
