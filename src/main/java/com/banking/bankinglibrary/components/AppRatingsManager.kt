/*
 * Counts log-ins in private shared preferences, behind a lazily created double-checked singleton.
 */
package com.banking.bankinglibrary.components

import android.content.Context

/** Counts the user's log-ins, from which the app decides when to ask for a rating. */
class AppRatingsManager private constructor(private val context: Context) {
    /**
     * Looked up on each use. The context held here is the application context, not the caller's.
     */
    private val prefs get() = context.getSharedPreferences("app_ratings", Context.MODE_PRIVATE)

    fun recordLogin() {
        // Stores the current count plus one, so the first log-in turns 0 into 1; apply writes
        // asynchronously.
        prefs.edit().putInt(KEY_LOGINS, loginCount() + 1).apply()
    }

    fun loginCount(): Int = prefs.getInt(KEY_LOGINS, 0)

    companion object {
        private const val KEY_LOGINS = "logins"
        @Volatile private var instance: AppRatingsManager? = null

        // The first call creates the instance; later calls return it whatever context they pass.
        @JvmStatic
        fun getInstance(context: Context): AppRatingsManager =
            instance ?: synchronized(this) { instance ?: AppRatingsManager(context.applicationContext).also { instance = it } }
    }
}
