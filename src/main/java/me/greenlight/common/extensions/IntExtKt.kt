package me.greenlight.common.extensions

import java.util.Locale

/**
 * Returns the [Int] value when it is formatted such as "SpendingRule::#"
 */
fun Int.addSpendingRulePrefix(): String = "SpendingRule::" + this

/**
 * Returns the [Int] value when it is formatted such as "User::#"
 */
fun Int.addUserPrefix(): String = "User::" + this

/**
 * Returns the [Int] value when it is formatted such as $123
 */
fun Int.formatToNoDecimalUSCurrency(): String = String.format(Locale.getDefault(), "$%s", this)

/**
 * Returns a formatted percentage value in the format of `0%`
 */
fun Int.formatToPercentage(): String = "$this%"

/**
 * Returns the [Int] value when it is formatted such as $123.00
 */
fun Int.formatToUSCurrency(): String = String.format(Locale.getDefault(), "$%s.00", this)

/**
 * Returns a formatted [String] value in the format of `0` to `On the 0th`
 *
 * NOTES:
 * This function has a complexity of O(1) for a constant runtime of O(1).
 */
fun Int.onDayOfTheMonth(): String = "On the ${toOrdinal()}"

/**
 * Returns the [Int] value in its ordinal format (1st, 2nd, 3rd, nth, etc...), converted to a string
 *
 * NOTES:
 * This function has a complexity of O(1) for a constant runtime of O(1).
 */
fun Int.toOrdinal(): String {
    // 10 to 13 are checked first so 11, 12 and 13 get "th"; 21 gives "21st".
    return if (this in 10..13) {
        "${this}th"
    } else {
        when (this % 10) {
            1 -> "${this}st"
            2 -> "${this}nd"
            3 -> "${this}rd"
            else -> "${this}th"
        }
    }
}

/**
 * Returns the number of seconds for a timer.
 */
fun Int.toSeconds(): Int = this % 60

/**
 * Magic Numbers
 */
val Int.Companion.ONE: Int
    get() = 1

val Int.Companion.TEN: Int
    get() = 10

val Int.Companion.THREE: Int
    get() = 3
