/*
 * Keeps the current Amount in a StateFlow and applies edits through AmountFormatter. Each edit
 * either replaces the whole value or, on failure, leaves it unchanged and returns the error.
 */
package me.greenlight.common.view

import java.math.BigDecimal

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class AmountHolder(private val formatter: AmountFormatter, initialAmount: Amount) {
  private val _amount = MutableStateFlow(initialAmount)
  val amount: StateFlow<Amount> = _amount

  fun addAmountDigit(digit: Int, maxAmount: BigDecimal): Result<Unit> {
    // digitToChar throws for values outside 0..9 before the formatter is called.
    formatter.addCharacter(_amount.value, maxAmount, digit.digitToChar())
      .onFailure {
        val message = "Couldn't add digit $digit to amount"
        // This return leaves addAmountDigit from inside the inline lambda, so the success branch
        // and the final success are skipped.
        return Result.failure(it ?: Exception(message))
      }
      .onSuccess { newAmount -> _amount.update { newAmount } }

    return Result.success(Unit)
  }

  fun addDecimalPoint(maxAmount: BigDecimal): Result<Unit> {
    formatter.addCharacter(_amount.value, maxAmount, '.')
      .onFailure { return Result.failure(it ?: Exception("Couldn't add decimal point to amount")) }
      .onSuccess { newAmount -> _amount.update { newAmount } }

    return Result.success(Unit)
  }

  /**
   * Always succeeds, and the text becomes "0".
   */
  fun clear(): Result<Unit> {
    _amount.update { Amount.from(BigDecimal.ZERO) }
    return Result.success(Unit)
  }

  fun removeLast(): Result<Unit> {
    formatter.removeLast(_amount.value)
      .onFailure { return Result.failure(it ?: Exception("Couldn't remove last char from amount")) }
      .onSuccess { newAmount -> _amount.update { newAmount } }

    return Result.success(Unit)
  }

  /**
   * Checks only the limit, not the two-decimal scale, and stores the value's toString as the raw
   * text.
   */
  fun set(amount: BigDecimal, maxAmount: BigDecimal): Result<Unit> {
    return if (amount > maxAmount) {
      Result.failure(AmountFormatter.LimitReachedException(amount, maxAmount))
    } else {
      _amount.update { Amount.from(amount) }
      Result.success(Unit)
    }
  }
}
