package settings

import android.content.SharedPreferences

/** Flags the framework keeps in its settings, such as tooltips already shown. */
class SettingsHelper private constructor() {
    fun setFlag(settings: SharedPreferences, key: String) {
        settings.edit().putBoolean(key, true).apply()
    }

    fun isFlagSet(settings: SharedPreferences, key: String): Boolean = settings.getBoolean(key, false)

    companion object {
        @JvmStatic
        val instance: SettingsHelper by lazy { SettingsHelper() }
    }
}
