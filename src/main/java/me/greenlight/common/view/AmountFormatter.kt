/*
 * Builds a new Amount from an old one by appending or removing one character, and returns failures
 * as Result instead of throwing.
 */
package me.greenlight.common.view

import java.math.BigDecimal

class AmountFormatter {
  fun addCharacter(amount: Amount, maxAmount: BigDecimal, character: Char): Result<Amount> {
    val raw = amount.raw.run {
      // A digit replaces a lone "0", so "0" plus '5' gives "5", while '.' gives "0.".
      if (Character.isDigit(character) && this == "0") String(charArrayOf(character)) else this + character
    }
    val value = try {
      BigDecimal(raw)
    } catch (e: Exception) {
      return Result.failure(e)
    }
    // The limit check runs before the scale check, so input that is both over the limit and too
    // precise reports LimitReachedException.
    if (value > maxAmount) {
      return Result.failure(
        LimitReachedException(
          value,
          maxAmount
        )
      )
    }

    if (value.scale() > MAX_SCALE) {
      return Result.failure(MaxScaleReachedException())
    }

    return Result.success(Amount(raw, value))
  }

  @Suppress("ReturnCount")
  fun removeLast(amount: Amount): Result<Amount> {
    // Removing the only non-zero character yields zero; a lone "0" falls through, and parsing the
    // empty string then fails.
    if (amount.raw.length == 1 && amount.value != BigDecimal.ZERO) {
      return Result.success(Amount.from(BigDecimal.ZERO))
    }

    val raw = amount.raw.dropLast(1)
    val value = try {
      BigDecimal(raw)
    } catch (e: Exception) {
      return Result.failure(e)
    }
    return Result.success(Amount(raw, value))
  }

  class MaxScaleReachedException : Exception()

  data class LimitReachedException(val amount: BigDecimal, val limit: BigDecimal) : Exception()

  companion object {
    private const val MAX_SCALE = 2
  }
}
