package me.greenlight.learn.ui.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formatDate(format: String = "MM/dd/yy"): String {
    val sdf = SimpleDateFormat(format, Locale.US)
    return sdf.format(this)
}

/**
 * The default reads the trailing Z as UTC, so the Date is that instant; a failure returns the
 * current time.
 */
fun String.formatDate(format: String = "yyyy-MM-dd'T'HH:mm:ss.SSSX"): Date {
    return try {
        val sdf = SimpleDateFormat(format, Locale.US)
        sdf.parse(this) ?: Date()
    } catch (e: Exception) {
        Date()
    }
}
