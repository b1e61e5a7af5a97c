package me.greenlight.common.math

import java.math.BigDecimal

object BigHelper {
    /** The amount in [value], read after dropping everything but digits, '.' and '-'; ZERO if none. */
    fun safeAmount(value: String?): BigDecimal =
        value?.replace(Regex("[^0-9.\\-]"), "")?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    fun nullOrZero(value: BigDecimal?): Boolean = value == null || value.signum() == 0

    fun gtZero(value: BigDecimal?): Boolean = value != null && value.signum() > 0
}
