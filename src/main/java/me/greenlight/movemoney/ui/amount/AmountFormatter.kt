/*
 * Applies one keypad edit to an Amount and returns either a new Amount or a failure, leaving the
 * input unchanged. The text is rebuilt first, then parsed to BigDecimal, then checked against the
 * caller's limit and finally against a two-digit scale.
 */
package me.greenlight.movemoney.ui.amount

import java.math.BigDecimal

class AmountFormatter {
    data class LimitReachedException(val amount: BigDecimal, val limit: BigDecimal): Exception()
    class MaxScaleReachedException: Exception()

    fun addCharacter(amount: Amount, maxAmount: BigDecimal, character: Char): Result<Amount> {
        val newRaw = when {
            // A digit replaces a lone "0", so "0" followed by '5' gives "5", not "05".
            character.isDigit() && amount.raw == "0" -> character.toString()
            else -> amount.raw + character
        }

        val newValue = try { BigDecimal(newRaw) } catch (exception: Exception) { return Result.failure(exception) }

        if (newValue > maxAmount) {
            return Result.failure(LimitReachedException(newValue, maxAmount))
        }

        if (newValue.scale() > MAX_SCALE) {
            return Result.failure(MaxScaleReachedException())
        }

        return Result.success(Amount(newRaw, newValue))
    }

    fun removeLast(amount: Amount): Result<Amount> {
        // A single nonzero character clears to zero; from "0" the dropped text is empty, fails to
        // parse and comes back as a failure.
        if (amount.raw.length == 1 && amount.value != BigDecimal.ZERO) {
            return Result.success(Amount.from(BigDecimal.ZERO))
        }
        val newRaw = amount.raw.dropLast(1)
        val newValue = try { BigDecimal(newRaw) } catch (exception: Exception) { return Result.failure(exception) }
        return Result.success(Amount(newRaw, newValue))
    }

    companion object {
        private const val MAX_SCALE = 2
    }
}
