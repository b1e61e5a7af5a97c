/*
 * Formats money amounts and filters or compares strings. calculateBalance combines whole units and
 * nanos into a Double and formats it through formatBalance. The strip helpers feed phone handling
 * in PhoneNumberUtil and Validator, and nullable inputs pass through as null instead of throwing.
 */
package me.greenlight.common.utils

import java.text.NumberFormat

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
object StringUtils {
    const val DOLLAR_BALANCE_FORMAT = "$%.2f"
    const val BALANCE_FORMAT = "%.2f"
    const val DEFAULT_BALANCE = "$0.00"
    const val DEFAULT_BALANCE_WITHOUT_TENTHS = "$0"
    const val DEFAULT_PERCENTAGE = "0%"

    fun calculateBalance(units: Int, nanos: Int): String {
        // Nanos are divided by 100 * 100000 and then by 100, which is one billion in total. For
        // example, units 12 and nanos 500000000 give 12.5, printed as "$12.50".
        val amount: Double = units + nanos / (100.toDouble() * 100000) / 100.0

        return try {
            when {
                // From 1000 up, the two-decimal string is parsed back and regrouped by the
                // default-locale NumberFormat, with "$" prepended.
                amount >= 1000 -> "$" + NumberFormat.getNumberInstance().format(formatBalance(amount).toDouble())
                else -> formatBalance(amount, DOLLAR_BALANCE_FORMAT)
            }
        } catch (e: NumberFormatException) {
            // Falls back to the zero balance if the formatted string cannot be parsed back into a
            // number.
            DEFAULT_BALANCE
        }
    }

    fun formatBalance(
        balance: Double,
        format: String = BALANCE_FORMAT
    ) = String.format(null, format, balance)

    /**
     * Keeps only characters that Char.isDigit accepts, so "(555) 123-4567" becomes "5551234567".
     */
    fun stripNonNumber(input: String?) = input
        ?.fold(StringBuilder()) { stringBuilder, c ->
            if (c.isDigit()) {
                stringBuilder.append(c)
            } else {
                stringBuilder
            }
        }?.toString()

    /**
     * Like stripNonNumber, but it also keeps "+" and lowercase "x", so an extension marker
     * survives.
     */
    fun stripInvalidPhoneChars(input: String?) = input
        ?.fold(StringBuilder()) { stringBuilder, c ->
            if (c.isDigit() || c == '+' || c == 'x') {
                stringBuilder.append(c)
            } else {
                stringBuilder
            }
        }?.toString()

    /**
     * A negative count is clamped to zero, giving an empty string, and a count beyond the length
     * returns the whole input.
     */
    fun getLastChars(input: String?, count: Int) = input?.takeLast(if (count < 0) 0 else count)

    fun equals(
        str1: String?,
        str2: String?,
        ignoreCase: Boolean = false
    ): Boolean =
        when {
            // Two nulls count as equal, and a single null never equals a string.
            str1 == null -> str2 == null
            str2 == null -> false
            else -> str1.compareTo(str2, ignoreCase) == 0
        }
}
