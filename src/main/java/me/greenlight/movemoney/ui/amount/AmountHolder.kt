/*
 * Keeps the amount being entered in a StateFlow that observers read and only this class writes.
 * Each edit reads the current value, asks the formatter for the next one and stores it only on
 * success. On failure the state stays as it was and the formatter's exception is returned.
 */
package me.greenlight.movemoney.ui.amount

import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class AmountHolder(
    private val formatter: AmountFormatter,
    initialAmount: Amount,
) {
    private val _amount = MutableStateFlow(initialAmount)
    val amount: StateFlow<Amount> = _amount

    fun addAmountDigit(digit: Int, maxAmount: BigDecimal): Result<Unit> {
        // digitToChar throws for values outside 0 to 9 rather than returning a failure.
        val result = formatter.addCharacter(_amount.value, maxAmount, digit.digitToChar())
        if (result.isFailure) {
            return Result.failure(result.exceptionOrNull() ?: Exception("Couldn't add digit $digit to amount"))
        }
        result.onSuccess { newAmount -> _amount.update { newAmount } }

        return Result.success(Unit)
    }

    fun addDecimalPoint(maxAmount: BigDecimal): Result<Unit> {
        val result = formatter.addCharacter(_amount.value, maxAmount, '.')
        if (result.isFailure) {
            return Result.failure(result.exceptionOrNull() ?: Exception("Couldn't add decimal point to amount"))
        }
        result.onSuccess { newAmount -> _amount.update { newAmount } }

        return Result.success(Unit)
    }

    /**
     * Clearing skips the formatter, so it always succeeds.
     */
    fun clear(): Result<Unit> {
        _amount.update { Amount.from(BigDecimal.ZERO) }
        return Result.success(Unit)
    }

    fun removeLast(): Result<Unit> {
        val result = formatter.removeLast(_amount.value)
        if (result.isFailure) {
            return Result.failure(result.exceptionOrNull() ?: Exception("Couldn't remove last char from amount"))
        }
        result.onSuccess { newAmount -> _amount.update { newAmount } }

        return Result.success(Unit)
    }
}
