package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.R

/** How this app installation names itself on the pre-login screen. */
object DeviceIdentity {
    @JvmStatic
    fun getAppTitle(): String = Utils.getString(R.string.app_title)

    /** May hold simple HTML; callers format it with Utils.formatText. */
    @JvmStatic
    fun getAppSubtitle(): String = Utils.getString(R.string.app_subtitle)

    /** The bank's message of the day (none yet: empty). */
    @JvmStatic
    fun getMessageOfTheDayTitle(): String = PreferenceUtils.getString("messageOfTheDayTitle").orEmpty()

    @JvmStatic
    fun getMessageOfTheDay(): String = PreferenceUtils.getString("messageOfTheDay").orEmpty()
}
