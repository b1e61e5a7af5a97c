package com.banking.bankinglibrary.utils

/** Whether the app-rating prompt may be offered after log-in. */
object RatingPrompt {
    private const val KEY = "ratingPromptEnabled"

    @JvmStatic
    fun setEnabled(enabled: Boolean) = PreferenceUtils.putBoolean(KEY, enabled)

    @JvmStatic
    fun isEnabled(): Boolean = PreferenceUtils.getBoolean(KEY, false)
}
