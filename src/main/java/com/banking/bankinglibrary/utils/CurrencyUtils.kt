package com.banking.bankinglibrary.utils

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/** Amounts as the bank shows them: US dollars, "$1,234.56". */
object CurrencyUtils {
    /** "$1,234.56" (or "1234.56") as 1234.56; text that holds no number is zero. */
    @JvmStatic
    fun parseCurrency(text: String): BigDecimal =
        text.replace("$", "").replace(",", "").trim().toBigDecimalOrNull() ?: BigDecimal.ZERO

    /** A plain amount ("1234.5") in dollars ("$1,234.50"); text that is no number stays as it is. */
    @JvmStatic
    fun formatCurrency(amount: String): String =
        amount.trim().toBigDecimalOrNull()?.let { NumberFormat.getCurrencyInstance(Locale.US).format(it) } ?: amount
}
