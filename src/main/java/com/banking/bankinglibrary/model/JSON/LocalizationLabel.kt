package com.banking.bankinglibrary.model.JSON

import java.util.Locale

/** A text the bank sends in several languages, by language code ("en", "es" …). */
class LocalizationLabel : HashMap<String, String>() {
    /** The text for [locale]'s language, else the English one, else any. */
    fun getStringForLocale(locale: Locale): String? =
        get(locale.language) ?: get("en") ?: values.firstOrNull()

    fun getString(): String = getStringForLocale(Locale.getDefault()).orEmpty()
}
