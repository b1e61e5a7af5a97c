package com.banking.bankinglibrary.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates in the forms the bank sends them. */
object DateParseUtils {
    /** [text] read with [pattern] (SimpleDateFormat), or null when it does not fit. */
    @JvmStatic
    fun parseDate(text: String?, pattern: String): Date? = try {
        text?.let { SimpleDateFormat(pattern, Locale.US).parse(it) }
    } catch (e: ParseException) {
        null
    }

    /** [date] as the screens show dates: "Jan 15, 2027". */
    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(date)
}
