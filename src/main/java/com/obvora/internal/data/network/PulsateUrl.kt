/*
 * Holds the default server address and the API endpoint paths, and lets the server address be
 * changed at runtime. changeData stores a new base URL in settings. The interceptor reads that URL
 * in multi-login mode and falls back to HTTPS_PATH when the stored value is empty.
 */
package com.obvora.internal.data.network

import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.settings.use_case.PulsateSettingsField
import com.obvora.internal.features.settings.use_case.actions.PulsateUpdateSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PulsateUrl {
    const val DOMAIN_URL = "app.obvora.com"
    const val HTTPS = "https://"
    const val HTTPS_PATH = "$HTTPS$DOMAIN_URL"

    /**
     * Concatenates its arguments as given, scheme first, so https should carry "://" as HTTPS
     * does. Nothing is added or checked between the two.
     */
    fun changeData(domainUrl: String, https: String) {
        // Returns at once; the save runs later on the Default dispatcher, so a request sent right
        // after this call may still use the old URL.
        GlobalScope.launch(Dispatchers.Default) {
            val updateSettings: PulsateUpdateSettings = PulsateProvider.getDI().settingsUseCases().updateSettings
            updateSettings.invoke(PulsateSettingsField.UPDATE_SERVER_URL, "$https$domainUrl")
        }
    }

    /**
     * Paths start with "/" and have no host; they are joined to whichever base URL is in use.
     */
    const val ARCHIVE = "/api/mobile/v2/general/archive"
    const val CREATE_MESSAGE = "/api/mobile/v2/messages/create_message"
    const val CREATE_TALK = "/api/mobile/v2/messages/create_talk"
    const val END_SESSION = "/api/mobile/v4/sessions/end"
    const val LOCATION_SETTINGS = "/api/mobile/v2/general/update_location_tracking"
    const val PRIVACY = "/api/mobile/v2/general/privacy"
    const val GET_MESSAGES = "/api/mobile/v2/messages/get_messages"
    const val GET_INBOX = "/api/mobile/v2/messages/get_inbox"
    const val GET_INBOX_ITEM = "/api/mobile/v2/messages/get_inbox_item"
    const val GET_DATA = "/api/mobile/v4/localizations/data"
    const val LOGOUT = "/api/mobile/v2/general/logout"
    const val PUSH_PREFERENCES = "/api/mobile/v2/general/update_push_preferences"
    const val SEND_BEACON_ACTION = "/api/mobile/v2/general/send_beacon_event"
    const val SEND_CUSTOM_EVENT = "/api/mobile/v2/general/send_in_app_events"
    const val SEND_GEOFENCE_EVENT = "/api/mobile/v2/general/send_geofence_event"
    const val SET_ALIAS = "/api/mobile/v2/general/set_alias"
    const val START_SESSION = "/api/mobile/v4/sessions/start"
    const val UPDATE_USER = "/api/mobile/v4/users/update"
}
