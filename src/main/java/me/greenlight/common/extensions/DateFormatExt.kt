package me.greenlight.common.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoField

/** The date in [value] read with [pattern]; a pattern without a day gives the month's last day. */
fun formatDate(value: String, pattern: String): LocalDate? = try {
    val parsed = DateTimeFormatter.ofPattern(pattern, Locale.US).parse(value)
    if (parsed.isSupported(ChronoField.DAY_OF_MONTH)) LocalDate.from(parsed) else YearMonth.from(parsed).atEndOfMonth()
} catch (e: DateTimeException) {
    null
}

fun isValidDate(value: String?, pattern: String): Boolean = value != null && formatDate(value, pattern) != null

fun isBeforeToday(date: LocalDate): Boolean = date.isBefore(LocalDate.now())

fun Date.formatDate(pattern: String): String? = SimpleDateFormat(pattern, Locale.US).format(this)

/** Null when the text is no date in [formatter]'s form. */
fun String.parseToLocalISODate(formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE): LocalDate? = try {
    LocalDate.parse(this, formatter)
} catch (e: DateTimeException) {
    null
}
