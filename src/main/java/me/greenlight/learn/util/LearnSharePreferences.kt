package me.greenlight.learn.util

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named

/**
 * The learn SDK's stored flags: whether the app shut down while a lesson was open (plain
 * preferences) and the risk id sent with the home query (encrypted preferences).
 */
class LearnSharePreferences @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    @Named(value = "encrypted_shared_prefs") private val prefs: SharedPreferences,
) {

    val riskId: String?
        get() = prefs.getString(KEY_RISK_ID, null)

    fun didAppShutdown(): Boolean = sharedPreferences.getBoolean(KEY_APP_SHUTDOWN, false)

    fun setAppShutdown(didAppShutdown: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_APP_SHUTDOWN, didAppShutdown).apply()
    }

    private companion object {
        const val KEY_APP_SHUTDOWN = "app_shutdown"
        const val KEY_RISK_ID = "risk_id"
    }
}
