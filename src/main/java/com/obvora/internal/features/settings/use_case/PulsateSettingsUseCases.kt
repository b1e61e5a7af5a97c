/*
 * Names the settings that PulsateUpdateSettings can change and holds that action for injection.
 */
package com.obvora.internal.features.settings.use_case

import com.obvora.internal.features.settings.use_case.actions.PulsateUpdateSettings

enum class PulsateSettingsField {
    UPDATE_SERVER_URL,
    UPDATE_LOCATION_UPDATES
}

class PulsateSettingsUseCases(val updateSettings: PulsateUpdateSettings)
