package me.greenlight.common.extensions

import java.text.NumberFormat

import me.greenlight.common.utils.GLLog

import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * Accepts a [Long] representing the Unix Timestamp
 * in Seconds.
 */
fun Long.convertToLocalDateTime(): LocalDateTime? = try {
    // Interprets the value as seconds at UTC with zero nanoseconds. An out-of-range value throws
    // DateTimeException, which is logged and turned into null.
    LocalDateTime.ofEpochSecond(this, 0, ZoneOffset.UTC)
} catch (e: DateTimeException) {
    GLLog.e("Long.convertToLocalDate()", e.stackTraceToString())
    null
}

/**
 * Formats a Long value.
 *
 * @example
 * val formattedString = (0L).format()
 * formattedString == "0"
 */
fun Long.format(): String = NumberFormat.getInstance().format(this)

/**
 * Magic Numbers
 */
val Long.Companion.FIVE: Long
    get() = 5L

val Long.Companion.TEN: Long
    get() = 10L
