/*
 * Converts Dates for Moshi: writing always uses the date-time pattern, and reading tries it before
 * falling back to the date-only pattern.
 */
package com.banking.bankinglibrary.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Moshi's form of the bank's dates: ISO date-times ("2026-12-16T10:15:00"), or plain dates. */
class MoshiDateAdapter {
    @ToJson
    fun toJson(date: Date): String = format(DATE_TIME).format(date)

    @FromJson
    fun fromJson(text: String): Date = try {
        // Date-time must go first because parse(String) ignores trailing text, so the date-only
        // pattern would accept "2026-12-16T10:15:00" and drop its time.
        format(DATE_TIME).parse(text)!!
    } catch (e: ParseException) {
        format(DATE).parse(text)!!
    }

    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.US)

    private companion object {
        const val DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss"
        const val DATE = "yyyy-MM-dd"
    }
}
