package com.obvora.internal

import com.obvora.internal.features.settings.use_case.PulsateSettingsField
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases

/**
 * Switches the SDK's location tracking; the backend turns it off with a 460 answer.
 */
class PulsateManager(private val settingsUseCases: PulsateSettingsUseCases) {
    fun setLocationUpdatesEnabled(enabled: Boolean) {
        settingsUseCases.updateSettings(PulsateSettingsField.UPDATE_LOCATION_UPDATES, enabled.toString())
    }
}
