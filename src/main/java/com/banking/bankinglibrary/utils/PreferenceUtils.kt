/*
 * Keeps the app's settings in one private shared-preferences file and offers typed reads and
 * writes of it. Each call looks the file up through Utils' application context, so Utils.init must
 * run first. Writes use apply(), which updates memory at once and saves to disk in the background.
 */
package com.banking.bankinglibrary.utils

import android.content.Context
import android.content.SharedPreferences

/** The app's stored settings, in one shared preferences file. */
object PreferenceUtils {
    /**
     * Renaming this starts a new, empty file; values saved under the old name are no longer read.
     */
    private const val FILE_NAME = "ifs_preferences"

    private fun prefs(): SharedPreferences =
        Utils.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun contains(key: String): Boolean = prefs().contains(key)

    /**
     * JvmOverloads gives Java callers a one-argument form that returns false for a missing key.
     */
    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = prefs().getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

    @JvmStatic
    fun saveBoolean(key: String, value: Boolean) = putBoolean(key, value)

    @JvmStatic
    fun getString(key: String): String? = prefs().getString(key, null)

    @JvmStatic
    fun getStringForKey(key: String, defaultValue: String? = null): String? = prefs().getString(key, defaultValue)

    /**
     * Putting null removes the key, so getString then returns null.
     */
    @JvmStatic
    fun putString(key: String, value: String?) = prefs().edit().putString(key, value).apply()

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs().edit().putInt(key, value).apply()

    @JvmStatic
    fun remove(key: String) = prefs().edit().remove(key).apply()
}
