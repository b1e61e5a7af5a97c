/*
 * Collects String helpers for parsing user input and shaping display text. Parsing helpers strip
 * masks, commas, currency signs or non-digits before converting to numbers, dates or BigDecimal.
 * Several of them return an empty string, zero or null instead of throwing. Validators check card
 * input by length, pattern or date and treat null as invalid. Span helpers build a new
 * SpannableString with one span, and toToastMessage turns a text into a toast for a given level.
 */
package me.greenlight.common.extensions

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import me.greenlight.common.utils.StringUtils
import me.greenlight.platform.foundation.Toaster
import java.io.IOException
import java.math.BigDecimal
import java.util.Locale
import java.util.regex.Pattern
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

/**
 * Keeps at most 22 characters: a 23-character string becomes its first 22, while a 22-character
 * one is returned unchanged.
 */
fun String.truncateLongTag(): String {
    return if (this.length >= 23) {
        substring(0, 22);
    } else {
        this
    }
}


fun StringBuilder.addLineBreak(): StringBuilder {
    return this.append("\n")
}


fun String.addQuotationMarks(): String {
    // Empty input stays empty rather than becoming a pair of quotes; otherwise abc becomes "abc".
    return this.takeIf { isNotEmpty() }?.let { "\"$it\"" } ?: this
}

/**
 * Takes the stretch from the first digit to the last digit and keeps only the digits and dots
 * inside it. So $1,234.56 USD gives 1234.56, while .5 gives 5 because its dot comes before the
 * first digit. Text with no digit gives an empty string.
 */
@Throws(IOException::class)
fun String.getAmount(): String {
    var start = -1
    for (i in this.indices) {
        if (this[i].isDigit()) {
            start = i
            break
        }
    }

    if (start == -1) return ""

    var stop = -1
    for (j in this.indices.reversed()) {
        if (this[j].isDigit()) {
            stop = j
            break
        }
    }

    val amountWithExtra = this.substring(start, stop + 1)
    val builder = StringBuilder()
    for (c in amountWithExtra) {
        if (c.isDigit() || c == '.') {
            builder.append(c)
        }
    }

    return builder.toString()
}
/**
 * True only for non-empty text where every character passes Char.isDigit, which also accepts
 * non-ASCII digits, unlike the [0-9] pattern in isAllNumbers.
 */
fun String?.isNumber(): Boolean {
    if ( this.isNullOrEmpty() ) return false

    for ( i in 0 until this.length ) {
        if ( !this[i].isDigit() ) return false
    }

    return true
}

/**
 * Parses whatever digits StringUtils.stripNonNumber leaves, using the pattern MMddyyyy, so
 * 01312000 gives 31 January 2000. Text that fails to parse yields null instead of an exception.
 */
@Throws(IOException::class)
fun String.getDOB(): LocalDate? {
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMddyyyy")
    val stripNumber = StringUtils.stripNonNumber(this)
    return try {
        val dob: LocalDate = LocalDate.parse(stripNumber, formatter)
        dob
    } catch (e: DateTimeParseException) {
        null
    }
}

fun String.initial(): String {
    return if(this.isNotEmpty()) this.substring(0, 1) else ""
}

fun String?.isNotNullOrEmpty(): Boolean = !(this.isNullOrEmpty())

fun String.capitalizeFirst(): String {
    if(this.isEmpty()) return this
    return this[0].uppercase(Locale.ROOT) + this.substring(1)
}

/**
 * Splits on single spaces, so runs of spaces survive as empty words. Each word is lowercased in
 * the default locale, then its first character is uppercased, e.g. hELLO wORLD gives Hello World.
 */
fun String.capitalizeWords(): String {
    return this.split(' ').joinToString(" ") { it.capitalizeWord() }
}

fun String.capitalizeWord(): String {
    return (this.lowercase(Locale.getDefault())).capitalizeFirst()
}

fun String.underline(): SpannableString {
    return SpannableString(this).apply {
        setSpan(UnderlineSpan(), 0, this.length, 0)
    }
}

fun String.onDayOfWeek(): String {
    return "On $this"
}

fun String.removeCommas(): String {
    return this.replace(",", "")
}

/**
 * Removes only one leading dollar sign but every comma, so $1,200.50 gives 1200.50.
 */
fun String.stripToStringDecimal(): String {
    return this.removePrefix("$").removeCommas()
}

/**
 * Text that is blank after stripping gives zero. Anything else must be a plain number or
 * toBigDecimal throws NumberFormatException, e.g. for -$5, where the dollar sign is not leading.
 */
fun String.convertFromUSCurrency(): BigDecimal {
    val stripDecimal = this.stripToStringDecimal()
    return if (stripDecimal.isBlank()) {
        BigDecimal.ZERO
    } else {
        stripDecimal.toBigDecimal()
    }
}

/**
 * Keeps only the digits, so 21st gives 21 and text without digits gives 0. A digit run beyond Int
 * range makes parseInt throw.
 */
fun String.fromOrdinalToInt(): Int {
    return Regex("\\D").replace(this, "").let {
        if (it.isNotEmpty()) Integer.parseInt(it) else 0
    }
}

fun String.stripNonNumbers(): String {
    return Regex("[^0-9]").replace(this, "")
}

/**
 * Passes only when isValidDate accepts the text with pattern MM/yy, formatDate returns a date for
 * it, and isBeforeToday is false for that date. Null is rejected.
 */
fun String?.isValidExpirationDate(): Boolean {
    return if(isValidDate(
        this, "MM/yy"
        ) && this != null
    ) {
        val date = formatDate(this, "MM/yy")
        return if(date != null && !isBeforeToday(date)) {
            true
        } else {
            false
        }
    } else {
        false
    }
}

/**
 * Checks only that the trimmed text is exactly 19 characters long, so separators count toward the
 * length. Null is treated as empty.
 */
fun String?.isValidCreditCardNumber(): Boolean {
    return (this ?: "").trim().length == 19
}

/**
 * Accepts exactly three ASCII digits after trimming; null counts as empty and fails.
 */
fun String?.isValidCVV(): Boolean {
    val expression = "^[0-9]{3}$"
    return Pattern.compile("$expression").matcher((this ?: "").trim()).matches()
}

/**
 * The trailing space, added by default, separates pieces that are later joined with build().
 */
fun String.toSpannable(space: Boolean = true): SpannableString {
    val text = if (space)  "$this " else this
    return SpannableString(text)
}

/**
 * start and end must lie within the text, with start not after end, or setSpan throws
 * IndexOutOfBoundsException.
 */
fun String.addColorToSpan(color: Int, start: Int = 0, end: Int = this.length): SpannableString {
    val spannableString = SpannableString(this)
    val foregroundColorSpan = ForegroundColorSpan(color)
    spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

fun String.addBoldToAPartOfTheText(fromLetterPosition : Int, toLetterPosition : Int) : SpannableString {
    val spannableString = SpannableString(this)
    spannableString.setSpan(
        StyleSpan(Typeface.BOLD),
        fromLetterPosition,
        toLetterPosition,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}
fun String.addBulletPoint() : SpannableString {
    val spannableString = SpannableString(this)
    spannableString.setSpan(
        BulletSpan(),
        0,
        this.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

fun String.removeSpaces(): String {
    return this.replace(" ", "")
}

/**
 * Replaces each run of characters other than ASCII letters and digits with replacement, once per
 * run. So (555) 123-4567 gives 5551234567, or -555-123-4567 with a dash.
 */
fun String?.getUnmasked(replacement: String = ""): String = (this ?: "").replace("[^0-9a-zA-Z]+".toRegex(), replacement)

fun String.isAllNumbers(): Boolean {
    return this.matches(Regex("[0-9]+"))
}

/**
 * LOADING and INFO both give a loading toast. The when is exhaustive, so adding a new Level breaks
 * compilation until it gets a branch.
 */
fun String.toToastMessage(type: Toaster.ToastMessage.Level): Toaster.ToastMessage {
    return when (type) {
        Toaster.ToastMessage.Level.LOADING, Toaster.ToastMessage.Level.INFO -> Toaster.ToastMessage.loading(this)
        Toaster.ToastMessage.Level.SUCCESS -> Toaster.ToastMessage.success(this)
        Toaster.ToastMessage.Level.ERROR -> Toaster.ToastMessage.error(this)
    }
}
