package com.banking.bankinglibrary.utils

/** Reads of stored values that may be missing. */
object OptionalUtils {
    /** The stored value under [key], or null when none (or an empty one) is stored. */
    @JvmStatic
    fun getStoredValue(key: String): String? = PreferenceUtils.getString(key)?.takeIf { it.isNotEmpty() }
}
