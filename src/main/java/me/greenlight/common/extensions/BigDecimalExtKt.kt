/*
 * Money and percentage helpers over BigDecimal. Formatting goes through normalize, which forces
 * two decimal places before a US NumberFormat adds thousands grouping. formatToUSCurrency then
 * adds a dollar sign and can drop zero cents.
 */
package me.greenlight.common.extensions

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * The percentage is turned into an exact decimal ratio first, e.g. 50 gives a factor of 0.50.
 */
fun BigDecimal.calculatePercentageAmount(percentage: Int): BigDecimal = this
        .multiply(BigDecimal.valueOf(percentage.toLong(), 2))

fun BigDecimal.formatToPercentage(): String {
    return "${this}%"
}

fun BigDecimal.formatToUSCurrency(shouldRemoveTenths: Boolean = false): String {
    val zeroCentsRegex = Regex("\\.00$")

    val normalizedValue = this.normalize().let {
        return@let when (shouldRemoveTenths && it.contains("00")) {
            // Drops a trailing ".00", e.g. "1,200.00" becomes "1,200".
            true -> it.replace(zeroCentsRegex, "")
            false -> it
        }
    }
    return String.format(Locale.US, "$%s", normalizedValue)
}

fun BigDecimal.isEvenDollar(): Boolean = this.remainder(BigDecimal.ONE)
        .compareTo(BigDecimal.ZERO) == 0

/**
 * Zero is accepted first because it can keep a scale. Otherwise 2.50 strips to 2.5 and fails,
 * while 3.00 strips to 3 and passes.
 */
fun BigDecimal.isInt(): Boolean = (this.signum() == 0
        || this.scale() <= 0
        || this.stripTrailingZeros().scale() <= 0)

fun BigDecimal?.isNullOrZero(): Boolean = this == null || isZero()

fun BigDecimal.isNotZero(): Boolean = !isZero()

/**
 * compareTo ignores scale, so 0.00 counts as zero, which equals would not.
 */
fun BigDecimal.isZero(): Boolean = compareTo(BigDecimal.ZERO) == 0

fun BigDecimal.minimumScale(minimum: Int): BigDecimal {
    // Only raises the scale, so no rounding ever occurs: 1.5 with a minimum of 2 becomes 1.50.
    return if (scale() < minimum) this.setScale(minimum, RoundingMode.UNNECESSARY) else this
}

/**
 * Scale 0 or 1 is padded exactly, scale 3 or more is rounded half-up, and null formats as zero.
 * For example, 1234.5 gives "1,234.50" and 1.235 gives "1.24".
 */
fun BigDecimal?.normalize(): String {
    val normalizedBigDecimal = when {
        this == null -> {
            BigDecimal.ZERO
        }
        this.scale() <= 1 -> {
            this.setScale(2, RoundingMode.UNNECESSARY)
        }
        this.scale() >= 3 -> {
            this.setScale(2, RoundingMode.HALF_UP)
        }
        else -> {
            this
        }
    }

    return NumberFormat.getInstance(Locale.US).apply { minimumFractionDigits = 2 }.format(normalizedBigDecimal)
}

/**
 * HALF_DOWN rounds an exact half toward zero: 1.005 becomes 1.00 and 1.006 becomes 1.01.
 */
fun BigDecimal.roundToCurrency(): BigDecimal = setScale(2, RoundingMode.HALF_DOWN)

fun BigDecimal?.toNullSafe(): BigDecimal = this ?: BigDecimal.ZERO
