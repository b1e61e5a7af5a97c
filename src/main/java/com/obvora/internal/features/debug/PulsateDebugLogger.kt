package com.obvora.internal.features.debug

import android.util.Log

enum class PulsateLogTag {
    PULSATE_USER_MANAGER,
    PULSATE_ANALYTICS_MANAGER,
    PULSATE_IN_APP_MANAGER,
    PULSATE_NEW_RELIC
}

/**
 * Debug switches: each LOG_ flag turns one component's log lines on. MULTI_LOGIN_MODE sends every
 * request to the server URL stored in the settings instead of the built-in one.
 */
object PulsateDebugLogger {
    @JvmField var MULTI_LOGIN_MODE = false
    @JvmField var LOG_PULSATE_USER_MANAGER = false
    @JvmField var LOG_PULSATE_ANALYTICS_MANAGER = false
    @JvmField var LOG_IN_APP_MANAGER = false
    @JvmField var LOG_PULSATE_NEW_RELIC = false

    fun showLog(enabled: Boolean, tag: PulsateLogTag, message: String) {
        if (enabled) {
            Log.d(tag.name, message)
        }
    }
}
