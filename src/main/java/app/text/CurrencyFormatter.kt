/*
 * Converts between user-entered currency strings and numbers, and hands parsing and formatting to
 * CurrencyUtils.
 */
package app.text

import com.banking.bankinglibrary.utils.CurrencyUtils
import java.math.BigDecimal

object CurrencyFormatter {
    /**
     * Removes "$", "," and "." so that "$1,234.50" becomes "123450".
     */
    fun stripSeparators(input: String): String {
        return input.replace("$", "")
            .replace(",", "")
            .replace(".", "")
    }

    fun parseAmount(input: String): Double {
        return CurrencyUtils.parseCurrency(input).toString().toDouble()
    }

    fun isAboveCutOff(currentAmount: Double, portfolioBalance: Double, cutOffPercentage: Double): Boolean {
        // cutOffPercentage is a percent: a balance of 2000 at 5 gives a minimum of 100, and an
        // amount of exactly 100 passes.
        val minAmount = portfolioBalance * (cutOffPercentage / 100)
        return currentAmount >= minAmount
    }

    fun formatAmount(input: String): String {
        val cleanInput = stripSeparators(input)
        // The remaining digits are treated as cents: "123450" becomes 1234.50, and "$5" becomes
        // 0.05.
        val amount = BigDecimal(cleanInput).movePointLeft(2)
        return CurrencyUtils.formatCurrency(amount.toPlainString())
    }

    fun Double.formatBtc(): String {
        return "%.8f".format(this) + " BTC"
    }

    fun String?.parseDoubleOrZero(): Double {
        return try {
            this?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
    }

    fun String.formatCurrency2(): String {
        return CurrencyUtils.formatCurrency(this)
    }
}
