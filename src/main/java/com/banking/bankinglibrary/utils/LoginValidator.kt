package com.banking.bankinglibrary.utils

import java.util.Locale

/** Checks and labels of the log-in screens. */
object LoginValidator {
    /**
     * The label the bank configured for the device language ("en", "es" ...), else the app's own
     * string [defaultLabelId].
     */
    @JvmStatic
    fun getLocalizedLabel(defaultLabelId: Int, labelsByLanguage: Map<String, String>?): String =
        labelsByLanguage?.get(Locale.getDefault().language)?.takeIf { it.isNotBlank() }
            ?: Utils.getString(defaultLabelId)
}
