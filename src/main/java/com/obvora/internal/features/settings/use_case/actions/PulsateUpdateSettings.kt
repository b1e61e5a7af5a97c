/*
 * Changes one setting by read-modify-write: it loads the stored settings, copies them with the
 * chosen field replaced, and saves the copy.
 */
package com.obvora.internal.features.settings.use_case.actions

import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import com.obvora.internal.features.settings.use_case.PulsateSettingsField

class PulsateUpdateSettings(private val repo: PulsateSettingsRepo) {
    operator fun invoke(field: PulsateSettingsField, value: String) {
        val settings = repo.getSettings()
        repo.saveSettings(
            when (field) {
                PulsateSettingsField.UPDATE_SERVER_URL -> settings.copy(serverUrl = value)
                // toBoolean is true only for "true", in any case. Any other text, such as "yes" or
                // "1", turns updates off.
                PulsateSettingsField.UPDATE_LOCATION_UPDATES -> settings.copy(locationUpdatesEnabled = value.toBoolean())
            }
        )
    }
}
