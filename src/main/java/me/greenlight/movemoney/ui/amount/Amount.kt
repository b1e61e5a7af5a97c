/*
 * Pairs typed text with its parsed BigDecimal; from() builds the text with toString.
 */
package me.greenlight.movemoney.ui.amount

import java.math.BigDecimal

data class Amount(val raw: String, val value: BigDecimal) {
    companion object {
        fun from(value: BigDecimal): Amount {
            return Amount(value.toString(), value)
        }
    }
}
