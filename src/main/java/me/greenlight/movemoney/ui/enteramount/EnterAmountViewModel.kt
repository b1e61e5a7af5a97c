/*
 * Runs a keypad screen for entering a money amount. Navigation args supply the titles, the limits
 * and the starting amount. Each key press goes to AmountHolder, which checks the edit against
 * maxAllowedAmount. Success triggers a haptic event and failure a shake event, both sent through
 * UiEventQueue. The public state combines the base state, the current amount and the current
 * event, and recomputes the formatted amount and the minimum-limit error on every emission.
 * clearEvent(id) lets the UI drop an event once it has handled it.
 */
package me.greenlight.movemoney.ui.enteramount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.greenlight.common.extensions.isZero
import me.greenlight.common.utils.GLLog
import me.greenlight.dagger.compose.AssistedViewModelFactory
import me.greenlight.movemoney.navArgs
import me.greenlight.movemoney.ui.Key
import me.greenlight.movemoney.ui.amount.Amount
import me.greenlight.movemoney.ui.amount.AmountFormatter
import me.greenlight.movemoney.ui.amount.AmountHolder
import me.greenlight.movemoney.util.formatToUSCurrency
import me.greenlight.movemoney.v3.transfer.TransferMoneyDTO
import me.greenlight.ui.event.UiEventQueue

internal class EnterAmountViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
  private val args: EnterAmountScreenArgs = navArgs(EnterAmountScreenArgs::class.java, savedStateHandle)

  private val uiEventQueue = UiEventQueue()
  private val amountHolder: AmountHolder = AmountHolder(AmountFormatter(), Amount.from(args.initialAmount))

  private val _state = MutableStateFlow(
    State(
      pageTitle = args.keypadPageTitle,
      displayAmount = "$${amountHolder.amount.value}",
      buttonCtaText = args.keypadCtaText,
      errorMessage = null,
      disclaimer = args.disclaimer,
      uiEvent = null,
    ),
  )

  /**
   * Eager sharing starts collecting when the view model is created, so state.value is current
   * before any UI subscribes.
   */
  val state = combine(_state, amountHolder.amount, uiEventQueue.event) { state, amount, uiEvent ->
    state.copy(
      displayAmount = amount.formatToUSCurrency(),
      errorMessage = getErrorMessage(),
      uiEvent = uiEvent as? EnterAmountUiEvent,
    )
  }.stateIn(viewModelScope, SharingStarted.Eagerly, _state.value)

  private fun addAmountDigit(digit: Int) {
    viewModelScope.launch {
      // A failure means the holder rejected the digit, with maxAllowedAmount as the cap, so the
      // user sees a shake instead of feeling a haptic.
      amountHolder.addAmountDigit(digit, args.maxAllowedAmount)
        .onFailure { e ->
          GLLog.w(TAG, "Failed to add amount digit: ${e.message.orEmpty()}")
          requestShakeAmountAnimation()
        }.onSuccess { runHapticsFeedback() }
    }
  }

  private fun addDecimalPoint() {
    viewModelScope.launch {
      amountHolder.addDecimalPoint(args.maxAllowedAmount)
        .onFailure { e ->
          GLLog.d(TAG, "Failed to add decimal point: ${e.message.orEmpty()}")
          requestShakeAmountAnimation()
        }.onSuccess { runHapticsFeedback() }
    }
  }

  suspend fun emitUiEvent(event: EnterAmountUiEvent) {
    uiEventQueue.emitEvent(event)
  }

  private fun getErrorMessage(): String? {
    val isLessThanMinimum = isLessThanMinimum(amountHolder.amount.value)

    return if (isLessThanMinimum) {
      args.minLoadLimitErrorMessage
    } else {
      null
    }
  }

  private fun isLessThanMinimum(amount: Amount): Boolean {
    // Zero is excluded so an empty entry shows no error. For example, with minAllowedAmount 10, an
    // amount of 5 is flagged, but 0 and 10 are not.
    return (amount.value > BigDecimal.ZERO) && (amount.value < args.minAllowedAmount)
  }

  private fun removeLast() {
    viewModelScope.launch {
      amountHolder.removeLast()
        .onFailure { requestShakeAmountAnimation() }
        .onSuccess { runHapticsFeedback() }
    }
  }

  /**
   * Requests the user's input amount to be visually shaken for emphasis on an incorrect action.
   */
  suspend fun requestShakeAmountAnimation() {
    // Nothing is emitted while a shake is already the current event, so repeated bad presses don't
    // queue duplicate animations.
    if (uiEventQueue.event.first() is EnterAmountUiEvent.ShakeAmountAnimation) return

    emitUiEvent(EnterAmountUiEvent.ShakeAmountAnimation)
  }

  /**
   * Runs a haptics vibrate feedback response on device.
   */
  private suspend fun runHapticsFeedback() {
    // As with the shake, a haptic event is not emitted again while one is still the current event.
    if (uiEventQueue.event.first() is EnterAmountUiEvent.RunHapticsFeedback) return

    emitUiEvent(EnterAmountUiEvent.RunHapticsFeedback)
  }

  fun clearEvent(id: Long) {
    viewModelScope.launch { uiEventQueue.clearEvent(id) }
  }

  fun onDoneButtonPressed() {
    // The amount is read before launching, so the finished event carries the value at the moment
    // of the press.
    val amount = amountHolder.amount.value.value

    viewModelScope.launch {
      // A zero amount cannot complete the entry, so the user gets a shake instead.
      if (amount.isZero()) {
        requestShakeAmountAnimation()
      } else {
        emitUiEvent(EnterAmountUiEvent.EnterAmountFinished(amount))
      }
    }
  }

  fun onKeypadKeyClicked(key: Key) {
    when (key) {
      is Key.Digit -> addAmountDigit(key.num)
      is Key.DecimalPoint -> addDecimalPoint()
      is Key.Back -> removeLast()
    }
  }

  data class State(
    val pageTitle: String,
    val displayAmount: String,
    val buttonCtaText: String,
    val errorMessage: String?,
    val disclaimer: TransferMoneyDTO.Disclaimer?,
    val uiEvent: EnterAmountUiEvent?,
  )

  interface Factory : AssistedViewModelFactory {
    fun create(savedStateHandle: SavedStateHandle): EnterAmountViewModel
  }

  companion object {
    /**
     * This is the tag used for the warning and debug log lines.
     */
    private const val TAG = "TransferAmountViewModel"
  }
}
