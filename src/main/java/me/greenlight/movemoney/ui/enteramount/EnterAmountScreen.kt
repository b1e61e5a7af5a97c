/*
 * Shows the keypad screen, driven by EnterAmountViewModel, which is built from a SavedStateHandle.
 * Keypad presses go to the view model as Key values, and the done button calls
 * onDoneButtonPressed. The view model answers by updating its state and by posting one
 * EnterAmountUiEvent at a time. The screen runs each event (shake, haptics or finishing) inside a
 * LaunchedEffect and then clears it by its id.
 */
package me.greenlight.movemoney.ui.enteramount

import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import me.greenlight.dagger.compose.daggerViewModel
import me.greenlight.movemoney.ui.Key
import me.greenlight.movemoney.ui.amount.AmountScaffold
import me.greenlight.movemoney.ui.error.ErrorMessage
import me.greenlight.movemoney.v3.transfer.Disclaimer
import me.greenlight.movemoney.v3.transfer.TransferMoneyDTO
import me.greenlight.ui.Screen
import me.greenlight.ui.animation.rememberShakeController
import me.greenlight.ui.animation.shake
import me.greenlight.ui.component.Base
import me.greenlight.ui.component.Component
import me.greenlight.ui.component.Keypad
import me.greenlight.ui.element.Display1
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.event.UiEvent
import me.greenlight.ui.token.GLUiTheme

/** What the keypad screen is opened with. */
data class EnterAmountScreenArgs(
    val initialAmount: BigDecimal = BigDecimal.ZERO,
    val minAllowedAmount: BigDecimal = BigDecimal.ZERO,
    val minLoadLimitErrorMessage: String? = null,
    val keypadPageTitle: String = "",
    val keypadCtaText: String = "",
    val maxAllowedAmount: BigDecimal,
    val disclaimer: TransferMoneyDTO.Disclaimer? = null,
)

/** The amount entered on the keypad screen, handed back to the screen that opened it. */
@Parcelize
data class EnterAmountResult(val amount: BigDecimal) : Parcelable

/**
 * One-shot actions that the view model asks the screen to perform; each carries the UiEvent id
 * that the screen clears once it has acted.
 */
sealed class EnterAmountUiEvent : UiEvent() {
    object ShakeAmountAnimation : EnterAmountUiEvent()

    object RunHapticsFeedback : EnterAmountUiEvent()

    /**
     * Ends the screen by handing amount back as an EnterAmountResult.
     */
    data class EnterAmountFinished(val amount: BigDecimal) : EnterAmountUiEvent()
}

/**
 * The keypad screen: the amount typed so far above the keypad and the done button. A finished
 * amount goes back through [navigateBack]; the back button calls [managedNavigateBack]; a link in
 * the disclaimer opens through [openUrl].
 */
@Composable
fun EnterAmountScreen(
    modifier: Modifier = Modifier,
    navigateBack: (EnterAmountResult) -> Unit,
    managedNavigateBack: () -> Unit,
    openUrl: (String) -> Unit,
) {
    // The factory receives a SavedStateHandle created from the view model's creation extras.
    // collectAsStateWithLifecycle stops collecting while the screen is below the started state.
    val viewModel = daggerViewModel { factory: EnterAmountViewModel.Factory -> factory.create(createSavedStateHandle()) }
    val state by viewModel.state.collectAsStateWithLifecycle()
    val shakeController = rememberShakeController()
    val haptics = LocalHapticFeedback.current

    // Keyed on the event, the effect runs once per event. Clearing comes after the action, so a
    // finished event first calls navigateBack and only then is removed from state.
    state.uiEvent?.let { event ->
        LaunchedEffect(event) {
            when (event) {
                is EnterAmountUiEvent.ShakeAmountAnimation -> shakeController.shake()
                is EnterAmountUiEvent.RunHapticsFeedback -> haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                is EnterAmountUiEvent.EnterAmountFinished -> navigateBack(EnterAmountResult(event.amount))
            }
            viewModel.clearEvent(event.id)
        }
    }

    Screen(modifier) {
        Column(Modifier.fillMaxSize()) {
            // The top bar's back action goes through managedNavigateBack, not navigateBack, so
            // leaving this way hands no amount back.
            Component.TopNavBar.Back.Base(state.pageTitle, managedNavigateBack)
            // weight(1f) lets the scaffold take all the height below the top bar.
            AmountScaffold(
                amount = {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Only the amount text shakes; the error message under it, if any, stays
                        // still.
                        Element.Text.Display1(state.displayAmount, Modifier.shake(shakeController), textAlign = TextAlign.Center)
                        state.errorMessage?.let { ErrorMessage(it, Modifier.padding(GLUiTheme.spacing.sm)) }
                    }
                },
                content = {
                    Column(Modifier.fillMaxWidth().padding(horizontal = GLUiTheme.spacing.md)) {
                        // A disclaimer, when the state has one, sits above the keypad and opens
                        // its links through openUrl.
                        state.disclaimer?.let { Disclaimer(it, openUrl, Modifier.fillMaxWidth()) }
                        // Each keypad callback is wrapped as a Key, so the view model handles
                        // digits, the decimal point and backspace through one entry point.
                        Keypad(
                            onDigit = { viewModel.onKeypadKeyClicked(Key.Digit(it)) },
                            onBackspace = { viewModel.onKeypadKeyClicked(Key.Back) },
                            onDecimalPoint = { viewModel.onKeypadKeyClicked(Key.DecimalPoint) },
                        )
                        Element.Button.Primary.Full(state.buttonCtaText, viewModel::onDoneButtonPressed)
                    }
                },
                modifier = Modifier.weight(1f),
            )
        }
    }
}
