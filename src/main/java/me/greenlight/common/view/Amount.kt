/*
 * Pairs the typed amount text with its parsed value; from derives the text with toString.
 */
package me.greenlight.common.view

import java.math.BigDecimal

data class Amount(val raw: String, val value: BigDecimal) {
  companion object {
    fun from(value: BigDecimal): Amount = Amount(value.toString(), value)
  }
}
