/*
 * Rounds a Double to scale decimal places through an exact BigDecimal; with the default half-even
 * rule, 2.5 at scale 0 becomes 2.0.
 */
package me.greenlight.common.extensions

import java.math.BigDecimal
import java.math.RoundingMode

fun Double.scale(
    scale: Int = 0,
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
): Double =
    BigDecimal(this)
        .setScale(scale, roundingMode)
        .toDouble()
