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

    /** [value] as the React Native screens take an id: Base64 (URL-safe, no padding) of its UTF-8 bytes. */
    @JvmStatic
    fun encode(value: String?): String? =
        value?.let { java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
}
