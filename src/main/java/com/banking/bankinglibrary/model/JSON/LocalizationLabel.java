package com.banking.bankinglibrary.model.JSON;

import java.util.HashMap;
import java.util.Locale;

/** A text the bank sends in several languages, by language code ("en", "es" …). */
public class LocalizationLabel extends HashMap<String, String> {
    /** The text for [locale]'s language, else the English one, else any. */
    public String getStringForLocale(Locale locale) {
        String text = get(locale.getLanguage());
        if (text == null) text = get("en");
        if (text == null && !isEmpty()) text = values().iterator().next();
        return text;
    }

    public String getString() {
        String text = getStringForLocale(Locale.getDefault());
        return text == null ? "" : text;
    }
}
