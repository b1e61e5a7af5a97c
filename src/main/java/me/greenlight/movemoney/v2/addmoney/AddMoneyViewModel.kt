/*
 * Drives the add-money screen through one stored State and a queue of one-shot events, which are
 * combined into the public state. loadInfo fetches the screen details and builds Data, and the
 * amount and source handlers then edit that Data. onAddCtaClicked routes to the Plaid sheet, the
 * instant-funds fetch or submit. submit posts the transaction and turns the response into a finish
 * event, an error toast or a 3DS request. For a 3DS request, the source and amount wait in
 * pendingCardLoad until onThreeDSResult. Most handlers read the state through data(), so they
 * expect loading to have succeeded first.
 */
package me.greenlight.movemoney.v2.addmoney

import androidx.compose.runtime.Immutable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.greenlight.common.extensions.isFeatureToggleEnabled
import me.greenlight.common.extensions.isZero
import me.greenlight.common.utils.GLLog
import me.greenlight.movemoney.R
import me.greenlight.movemoney.featuretoggles.MoneyMoveFeatureToggles
import me.greenlight.movemoney.ui.InstantFundItem
import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.movemoney.ui.amountgrid.cannedAmounts
import me.greenlight.movemoney.v2.LogTag
import me.greenlight.movemoney.v2.MoveMoneyResult
import me.greenlight.movemoney.v2.ThreeDSResult
import me.greenlight.movemoney.v2.analytics.MoneyMoveAnalytics
import me.greenlight.movemoney.v2.analytics.MoneyMoveScreen
import me.greenlight.movemoney.v2.data.AccountDTO
import me.greenlight.movemoney.v2.data.FulfillmentResponse
import me.greenlight.movemoney.v2.data.FundsType
import me.greenlight.movemoney.v2.data.InstantFunds
import me.greenlight.movemoney.v2.data.InstantFundsResponse
import me.greenlight.movemoney.v2.data.InstantFundsType
import me.greenlight.movemoney.v2.data.toName
import me.greenlight.movemoney.v2.selectaccount.SourceSection
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.ui.event.UiEvent
import me.greenlight.ui.event.UiEventQueue
import me.greenlight.ui.util.UiMessage
import me.greenlight.platform.foundation.Analytics as PlatformAnalytics

/**
 * Add money from a linked bank account or debit card to the parents' wallet. A bank account's load
 * is first offered as an instant load from a debit card (the instant-funds sheet); a card load
 * below the card's minimum asks to load the minimum instead.
 */
internal class AddMoneyViewModel @Inject constructor(
    private val repository: AddMoneyRepository,
    private val analytics: PlatformAnalytics,
    private val featureToggleProvider: FeatureToggleProvider,
) : ViewModel() {

    /**
     * Every variant carries the pending uiEvent, but _state always stores null there and the
     * public state fills it from the queue.
     */
    @Immutable
    sealed class State {
        abstract val pageTitle: String
        abstract val uiEvent: Event?

        data class Loading(override val pageTitle: String, override val uiEvent: Event?) : State()
        /**
         * loadInfo picks NetworkError for an IOException and GeneralError for any other failure;
         * onAccountSelectedResult also falls back to GeneralError.
         */
        data class GeneralError(override val pageTitle: String, override val uiEvent: Event?) : State()
        data class NetworkError(override val pageTitle: String, override val uiEvent: Event?) : State()

        /**
         * requestInProgress is set by submit and fetchInstantFunds and cleared by stopProgress or
         * a shown offer; it stays on after a finishing event.
         */
        data class Data(
            override val pageTitle: String,
            val detail: AddMoneyDTO.Detail,
            val amounts: ImmutableList<SelectableAmount>,
            val selectedAmount: SelectableAmount?,
            val selectedSourceAccount: AccountDTO?,
            val selectedDestinationAccount: AccountDTO?,
            val selectedSourceErrorLabel: UiMessage?,
            val unselectedBalanceText: String,
            val errorMessages: ImmutableList<ErrorMessage>,
            val ctaText: String,
            val requestInProgress: Boolean,
            val instantFunds: InstantFunds?,
            val bottomSheetInfo: BottomSheetInfo?,
            val dialog: Dialog?,
            override val uiEvent: Event?,
        ) : State() {
            /** The account-level limits refuse any add while they stand. */
            val ctaButtonEnabled: Boolean get() = errorMessages.isEmpty()

            /** The disclaimer of the selected source's funding speed; none until a source is chosen. */
            val displayedDisclaimerText: String?
                get() = when (selectedSourceAccount?.getFundsType(selectedAmount?.amount ?: BigDecimal.ZERO)) {
                    // With no amount chosen the fund type is asked for zero, so the disclaimer can
                    // change once an amount is picked.
                    FundsType.INSTANT_FUNDS -> detail.disclaimerTextInstantLoad
                    null -> null
                    else -> detail.disclaimerTextGoodFundsLoad
                }
        }
    }

    /**
     * Built from each overall limits-eligibility entry; the link text and URL may both be absent.
     */
    data class ErrorMessage(val message: String, val linkText: String?, val linkUrl: String?)

    data class DebitCardSheet(
        val sheetTitle: String,
        val message: String,
        val primaryCtaText: String,
        val secondaryCtaText: String,
    )

    /**
     * A single field holds the sheet, so opening one replaces any other.
     */
    sealed class BottomSheetInfo {
        data class AddDebitCard(val debitCard: DebitCardSheet) : BottomSheetInfo()

        /**
         * submit sets loading to true while the chosen card's load runs, and the first item starts
         * out selected.
         */
        data class SelectDebitCard(
            val debitCard: DebitCardSheet,
            val loading: Boolean,
            val instantFunds: ImmutableList<InstantFundItem>,
            val selectedInstantFundId: String?,
        ) : BottomSheetInfo()

        /**
         * accountId stays a string here; verifyAccountViaPlaid parses it to an Int before fetching
         * the token.
         */
        data class PlaidAccountVerification(
            val title: String,
            val message: String,
            val verifyCtaText: String,
            val skipCtaText: String,
            val accountId: String,
        ) : BottomSheetInfo()
    }

    sealed class Dialog {
        data class AmountNotSelected(val title: UiMessage, val description: UiMessage, val ctaText: UiMessage) : Dialog()

        /** Loading [minimumAmount] from [cardId] instead of the smaller amount chosen. */
        data class AmountBelowLimit(
            val title: String,
            val subtitle: String,
            val confirmCtaText: String,
            val cancelCtaText: String,
            val cardId: String,
            val minimumAmount: BigDecimal,
        ) : Dialog()
    }

    /**
     * Events go through the UiEventQueue one at a time, and the screen must call clearEvent with
     * the event's id to reach the next one.
     */
    sealed class Event : UiEvent() {
        data class ShowErrorToast(val message: UiMessage) : Event()
        data class ShowInfoToast(val message: UiMessage) : Event()
        data class ShowSuccessToast(val message: UiMessage) : Event()
        /**
         * Sent with a zero minimum and an empty error message, so the keypad enforces only
         * maxAllowedAmount.
         */
        data class NavigateToKeypad(
            val initialAmount: BigDecimal,
            val minimumAmount: BigDecimal,
            val minLoadLimitErrorMessage: String,
            val keypadTitle: String,
            val keypadCtaText: String,
            val maxAllowedAmount: BigDecimal,
        ) : Event()
        data class NavigateToAccount(val pageTitle: String, val sections: List<SourceSection.AccountSection>) : Event()
        data class FinishCompleted(val result: MoveMoneyResult) : Event()
        object NavigateToAddInstantFund : Event()
        object NavigateToAddFundingSource : Event()
        data class VerifyPlaidAccount(val accountId: String, val publicToken: String) : Event()
        data class OpenWebUrl(val url: String) : Event()
        object RunHapticsFeedback : Event()
        object InsufficientFundsShakeAnimation : Event()
        /**
         * The nonce comes from the 3DS contingency and is empty when the response had none.
         */
        data class Initiate3DSFlow(val clientToken: String, val amount: BigDecimal, val nonce: String) : Event()
        object ClickContactSupport : Event()
    }

    /** Analytics events the screen listens for. */
    sealed class Analytics {
        object ClickToRemoveFromErrorBanner : Analytics()
    }

    /** The analytics events the screen collects while resumed. */
    val analyticsEvents = MutableSharedFlow<Analytics>()

    private val uiEventQueue = UiEventQueue()
    /**
     * Starts in Loading with a blank title, and init replaces it at once.
     */
    private val _state = MutableStateFlow<State>(State.Loading("", null))

    /** The stored state with the oldest pending event attached. */
    val state: StateFlow<State> = combine(_state, uiEventQueue.event) { state, event ->
        val uiEvent = event as? Event
        // Each branch copies the stored state with the queue's current event; an event that is not
        // an Event attaches as null. With WhileSubscribed(5000) the combination keeps running five
        // seconds after the last collector leaves.
        when (state) {
            is State.Loading -> state.copy(uiEvent = uiEvent)
            is State.GeneralError -> state.copy(uiEvent = uiEvent)
            is State.NetworkError -> state.copy(uiEvent = uiEvent)
            is State.Data -> state.copy(uiEvent = uiEvent)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _state.value)

    /** The card load waiting for its 3DS verification. */
    private var pendingCardLoad: Pair<AccountDTO, BigDecimal>? = null

    init {
        // Loading starts as soon as the view model is created, so the screen never has to trigger
        // the first load.
        loadInfo()
    }

    /**
     * Throws ClassCastException unless the state is Data, so callers must run only after a
     * successful load.
     */
    private fun data() = _state.value as State.Data

    private fun emitUiEvent(event: Event) {
        // Launched so that callers need not suspend; the event waits in the queue until the screen
        // clears it.
        viewModelScope.launch { uiEventQueue.emitEvent(event) }
    }

    fun clearEvent(id: Long) {
        viewModelScope.launch { uiEventQueue.clearEvent(id) }
    }

    fun loadInfo() {
        // Resetting to Loading discards any selected amount, source, sheet and dialog, so a retry
        // starts over.
        _state.update { State.Loading("", null) }
        viewModelScope.launch {
            repository.getScreenDetails()
                .onFailure { error ->
                    GLLog.e(TAG, "Error loading add money screen. Reason: ${error.message}", mapOf(LogTag.MoneyMoveFlow.add()))
                    _state.update { if (error is IOException) State.NetworkError("", null) else State.GeneralError("", null) }
                }
                .onSuccess { detail ->
                    MoneyMoveAnalytics.impressScreen(analytics, MoneyMoveScreen.AddScreen)
                    _state.update {
                        // The amounts grid is the canned amounts plus a zero Custom entry for the
                        // keypad. A source or destination id that matches no account leaves that
                        // selection null. A null eligibility list gives no error messages, which
                        // keeps the CTA enabled.
                        State.Data(
                            pageTitle = detail.pageTitle,
                            detail = detail,
                            amounts = cannedAmounts.add(SelectableAmount.Custom(BigDecimal.ZERO)),
                            selectedAmount = null,
                            selectedSourceAccount = detail.source.findAccountById(detail.selectedSourceAccountId),
                            selectedDestinationAccount = detail.destination.findAccountById(detail.selectedDestinationAccountId),
                            selectedSourceErrorLabel = null,
                            unselectedBalanceText = detail.unselectedBalanceText,
                            errorMessages = detail.overallLimitsEligibility.orEmpty()
                                .map { ErrorMessage(it.errorMessage, it.linkText, it.link) }
                                .toImmutableList(),
                            ctaText = detail.ctaText,
                            requestInProgress = false,
                            instantFunds = null,
                            bottomSheetInfo = null,
                            dialog = null,
                            uiEvent = null,
                        )
                    }
                }
        }
    }

    fun clickContactSupport() = emitUiEvent(Event.ClickContactSupport)

    fun onLinkClicked(url: String) = emitUiEvent(Event.OpenWebUrl(url))

    /**
     * A custom tile only opens the keypad and leaves the selection untouched until
     * onCustomAmountEntered; a canned tile is selected at once and resets the grid.
     */
    fun onAmountSelected(amount: SelectableAmount) {
        val data = data()
        if (amount is SelectableAmount.Custom) {
            // Custom picks are logged as "Other"; canned picks are logged by their amount's string
            // form.
            MoneyMoveAnalytics.cannedAmountSelectedEvent(analytics, "Other")
            emitUiEvent(
                Event.NavigateToKeypad(
                    amount.amount,
                    BigDecimal.ZERO,
                    "",
                    data.detail.keypadPageTitle,
                    data.detail.keypadCtaText,
                    data.detail.keypadAllowedAmount,
                )
            )
        } else {
            MoneyMoveAnalytics.cannedAmountSelectedEvent(analytics, amount.amount.toString())
            _state.update {
                data().copy(
                    amounts = cannedAmounts.add(SelectableAmount.Custom(BigDecimal.ZERO)),
                    selectedAmount = amount,
                )
            }
        }
    }

    /** Zero clears a custom selection and keeps a canned one, as in the other v2 flows. */
    fun onCustomAmountEntered(amountEntered: BigDecimal) {
        // With Custom 25 selected, entering 0 clears the selection; with canned 50 selected,
        // entering 0 keeps 50. Any nonzero amount is resolved by getSelectedCannedAmount, and the
        // grid is rebuilt around the result.
        _state.update {
            val data = data()
            val customAmount = SelectableAmount.Custom(amountEntered)
            val selectedAmount: SelectableAmount? = when {
                amountEntered.isZero() && data.selectedAmount is SelectableAmount.Custom -> null
                amountEntered.isZero() -> data.selectedAmount
                else -> customAmount.getSelectedCannedAmount(analytics)
            }
            data.copy(amounts = customAmount.getCannedAmounts(selectedAmount), selectedAmount = selectedAmount)
        }
    }

    fun onFromClicked() {
        val data = data()
        // Each source section maps into the picker's form: a missing title becomes an empty
        // string, and the header and footer stay optional.
        val sections = data.detail.source.sections.map { section ->
            SourceSection.AccountSection(
                section.header?.let { SourceSection.SectionItem.from(it) },
                section.title.orEmpty(),
                section.accounts.map { SourceSection.Account.from(it) },
                section.footer?.let { SourceSection.SectionItem.from(it) },
            )
        }
        emitUiEvent(Event.NavigateToAccount(data.detail.selectAccountPageTitle, sections))
    }

    fun onAccountSelectedResult(accountId: String) {
        val account = data().detail.source.findAccountById(accountId)
        // An id the picker returns that is missing from the details replaces the whole screen with
        // GeneralError, losing the selections.
        if (account == null) {
            GLLog.e(TAG, "Couldn't find selected source account with id $accountId", mapOf(LogTag.MoneyMoveFlow.add()))
            _state.update { State.GeneralError("", null) }
        } else {
            // Clears the "select a balance" label that onAddCtaClicked set when no source was
            // chosen.
            _state.update { data().copy(selectedSourceAccount = account, selectedSourceErrorLabel = null) }
        }
    }

    /**
     * With no amount only the dialog shows; with no source the source card shakes. A bank account
     * that needs reverification opens the Plaid sheet, any other bank account the instant-funds
     * offer first; a card loads at once.
     */
    fun onAddCtaClicked() {
        val data = data()
        val amount = data.selectedAmount?.amount
        val source = data.selectedSourceAccount
        // The branches are checked top to bottom: amount, then source, then reverification. That
        // order must stay, or a reverification account would fall into the plain bank-account
        // branch.
        when {
            amount == null -> _state.update {
                data.copy(
                    dialog = Dialog.AmountNotSelected(
                        title = UiMessage(R.string.money_v2_dialog_select_amount_title),
                        description = UiMessage(R.string.money_v2_dialog_select_amount_message),
                        ctaText = UiMessage(R.string.money_v2_dialog_cta_ok_button_text),
                    )
                )
            }
            source == null -> {
                _state.update { data.copy(selectedSourceErrorLabel = UiMessage(R.string.money_v2_select_a_balance_message)) }
                // The label and the shake go together; the label stays until a source is picked.
                emitUiEvent(Event.InsufficientFundsShakeAnimation)
            }
            source is AccountDTO.BankAccount && source.status == STATUS_REVERIFICATION_REQUIRED -> _state.update {
                // cta1Text becomes the verify action and cta2Text the skip action, in the order of
                // PlaidAccountVerification's fields.
                val plaid = data.detail.plaidReverification
                data.copy(
                    bottomSheetInfo = BottomSheetInfo.PlaidAccountVerification(
                        plaid.title, plaid.message, plaid.cta1Text, plaid.cta2Text, source.id,
                    )
                )
            }
            source is AccountDTO.BankAccount -> fetchInstantFunds(amount)
            else -> submit(source, amount)
        }
    }

    private fun fetchInstantFunds(amount: BigDecimal) {
        _state.update { data().copy(requestInProgress = true) }
        viewModelScope.launch {
            // getOrNull turns a failed fetch into null, so a failure is treated like a missing
            // offer.
            val response = repository.getInstantFunds(amount, InstantFundsType.INSTANT_UPGRADE_ADD_MONEY).getOrNull()
            val instantFunds = (response as? InstantFundsResponse.Success)?.instantFunds
            if (instantFunds == null) {
                // No instant offer: the bank account loads as chosen.
                submit(data().selectedSourceAccount!!, amount)
                return@launch
            }
            MoneyMoveAnalytics.walletShortBottomSheetViewedEvent(analytics)
            val sheet = DebitCardSheet(
                instantFunds.title, instantFunds.message, instantFunds.primaryCtaText, instantFunds.secondaryCtaText,
            )
            // An empty item list offers adding a debit card; otherwise the first card is
            // preselected and flagged through index 0.
            _state.update {
                data().copy(
                    requestInProgress = false,
                    instantFunds = instantFunds,
                    bottomSheetInfo = if (instantFunds.items.isEmpty()) {
                        BottomSheetInfo.AddDebitCard(sheet)
                    } else {
                        BottomSheetInfo.SelectDebitCard(
                            sheet,
                            loading = false,
                            instantFunds = instantFunds.items
                                .mapIndexed { index, item -> InstantFundItem.fromAccount(item, index == 0) }
                                .toImmutableList(),
                            selectedInstantFundId = instantFunds.items.first().id,
                        )
                    },
                )
            }
        }
    }

    fun onInstantFundSelected(item: InstantFundItem) {
        _state.update {
            val data = data()
            // Only a SelectDebitCard sheet takes the selection; any other sheet becomes null here.
            data.copy(bottomSheetInfo = (data.bottomSheetInfo as? BottomSheetInfo.SelectDebitCard)?.copy(selectedInstantFundId = item.id))
        }
    }

    /** Loads from the chosen card instead of the bank account; below the card's minimum it asks first. */
    fun onContinueWithInstantFund(cardAccountId: String) {
        val data = data()
        // The card must be one of the offer's items and an amount must be chosen; otherwise only
        // an error toast shows.
        val card = data.instantFunds?.items?.firstOrNull { it.id == cardAccountId }
        val amount = data.selectedAmount?.amount
        if (card == null || amount == null) {
            emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
            return
        }
        val minimum = (card as? AccountDTO.ExternalFundingSource)?.minimumLoadLimit?.value
        val dialog = data.instantFunds?.minimumLimitDialog
        // The dialog needs a card minimum, server dialog text and an amount below the limit. For
        // example, an amount of 5 against a minimum of 10 asks first, and confirming loads 10. If
        // any of these is absent, it submits directly.
        if (minimum != null && dialog != null && card.isBelowMinimumLoadLimit(amount)) {
            _state.update {
                data.copy(
                    dialog = Dialog.AmountBelowLimit(dialog.title, dialog.subtitle, dialog.confirmCta, dialog.cancelCta, card.id, minimum)
                )
            }
        } else {
            submit(card, amount)
        }
    }

    /** "Not now" on the instant offer: the bank account loads as chosen. */
    fun onContinueWithoutInstantFunds() {
        val data = data()
        // Returns without any feedback if the source or amount is gone.
        val source = data.selectedSourceAccount ?: return
        val amount = data.selectedAmount?.amount ?: return
        submit(source, amount)
    }

    fun onAddInstantFundButtonClick() {
        dismissBottomSheet()
        emitUiEvent(Event.NavigateToAddInstantFund)
    }

    fun verifyAccountViaPlaid() {
        // Reads the sheet before dismissing it, since dismissing clears bottomSheetInfo.
        val sheet = data().bottomSheetInfo as? BottomSheetInfo.PlaidAccountVerification ?: return
        MoneyMoveAnalytics.plaidReauthFlowTappedEvent(analytics)
        dismissBottomSheet()
        viewModelScope.launch {
            val accountId = sheet.accountId.toIntOrNull()
            // A non-numeric id skips the token fetch, and it ends in the same error toast as a
            // failed fetch.
            val token = accountId?.let { repository.fetchPlaidPublicToken(it).getOrNull() }
            if (token == null) {
                emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
            } else {
                emitUiEvent(Event.VerifyPlaidAccount(sheet.accountId, token))
            }
        }
    }

    fun onSkipPlaidVerification() = dismissBottomSheet()

    fun dismissBottomSheet() {
        // Unlike data(), this leaves any non-Data state unchanged instead of throwing.
        _state.update { (it as? State.Data)?.copy(bottomSheetInfo = null) ?: it }
    }

    fun dismissDialog() {
        _state.update { (it as? State.Data)?.copy(dialog = null) ?: it }
    }

    fun onCancelDialogClick() = dismissDialog()

    fun onConfirmDialogClick() {
        // The dialog is read before dismissDialog clears it; AmountNotSelected just closes, while
        // AmountBelowLimit loads the minimum from the stored card.
        val dialog = data().dialog
        dismissDialog()
        if (dialog is Dialog.AmountBelowLimit) {
            val card = data().instantFunds?.items?.firstOrNull { it.id == dialog.cardId } ?: return
            submit(card, dialog.minimumAmount)
        }
    }

    internal fun onThreeDSResult(threeDSResult: ThreeDSResult) {
        // The pending load is consumed once, so a result that arrives with nothing pending is
        // ignored.
        val (source, amount) = pendingCardLoad ?: return
        pendingCardLoad = null
        when (threeDSResult) {
            is ThreeDSResult.Success -> submit(source, amount, CONFIRM_3DS, threeDSResult.nonce, threeDSResult.threeDSAuthId)
            is ThreeDSResult.Failure -> {
                GLLog.e(TAG, "3DS verification failed. Reason: ${threeDSResult.error.message}", mapOf(LogTag.MoneyMoveFlow.add()))
                // Failure clears progress and the sheet directly, then shows the general error.
                _state.update { data().copy(requestInProgress = false, bottomSheetInfo = null) }
                emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
            }
        }
    }

    private fun submit(
        source: AccountDTO,
        amount: BigDecimal,
        contingencyType: String? = null,
        nonce: String? = null,
        threeDSAuthId: String? = null,
    ) {
        // Without a destination it returns before any progress is shown.
        val destination = data().selectedDestinationAccount ?: return
        _state.update {
            // Marks the card sheet as loading; any other sheet becomes null.
            data().copy(
                requestInProgress = true,
                bottomSheetInfo = (data().bottomSheetInfo as? BottomSheetInfo.SelectDebitCard)?.copy(loading = true),
            )
        }
        viewModelScope.launch {
            val response = repository.submitTransaction(source, destination, amount, contingencyType, nonce, threeDSAuthId)
                .getOrElse { error ->
                    GLLog.e(TAG, "Error submitting add money. Reason: ${error.message}", mapOf(LogTag.MoneyMoveFlow.add()))
                    // A failed call clears progress and the sheet before the toast, so the CTA can
                    // be pressed again.
                    stopProgress()
                    emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
                    return@launch
                }
            // Completed finishes with Success and Rejected shows the server's message. A
            // CONFIRM_3DS contingency starts 3DS only while the toggle is on. Any other status
            // finishes with Info, leaving progress on in both finishing cases.
            when (response) {
                is FulfillmentResponse.Completed -> emitUiEvent(
                    Event.FinishCompleted(MoveMoneyResult.Success(amount, source.name, destination.name, response.message))
                )
                is FulfillmentResponse.Rejected -> {
                    MoneyMoveAnalytics.moneyMoveErrorMessageDisplayedEvent(analytics, "add", source.id, "", "", response.message)
                    stopProgress()
                    emitUiEvent(Event.ShowErrorToast(UiMessage(response.message)))
                }
                is FulfillmentResponse.ContingencyThrown ->
                    if (response.contingencyType == CONFIRM_3DS &&
                        featureToggleProvider.isFeatureToggleEnabled(MoneyMoveFeatureToggles.debitCardLoad3DS)
                    ) {
                        requestThreeDS(source, amount, response)
                    } else {
                        GLLog.w(TAG, "Add money contingency ${response.contingencyType}: ${response.message}", mapOf(LogTag.MoneyMoveFlow.add()))
                        stopProgress()
                        emitUiEvent(Event.ShowErrorToast(UiMessage(response.message)))
                    }
                else -> {
                    GLLog.i(TAG, "Add money status was ${response.toName()}", mapOf(LogTag.MoneyMoveFlow.add()))
                    emitUiEvent(Event.FinishCompleted(MoveMoneyResult.Info(amount, source.name, destination.name, response.message)))
                }
            }
        }
    }

    private suspend fun requestThreeDS(source: AccountDTO, amount: BigDecimal, response: FulfillmentResponse.ContingencyThrown) {
        // Progress stays on until the 3DS result or a failure clears it.
        val clientToken = repository.fetchProcessorClientToken().getOrNull()
        if (clientToken == null) {
            stopProgress()
            emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
        } else {
            // Stored before the event is emitted so that onThreeDSResult finds it; a newer request
            // overwrites an older one.
            pendingCardLoad = source to amount
            emitUiEvent(Event.Initiate3DSFlow(clientToken, amount, response.nonce.orEmpty()))
        }
    }

    private fun stopProgress() {
        // Clears the whole sheet, including a card sheet left in its loading state by submit.
        _state.update { (it as? State.Data)?.copy(requestInProgress = false, bottomSheetInfo = null) ?: it }
    }

    companion object {
        private const val TAG = "AddMoneyViewModel"
        /**
         * Both the contingency type matched in submit and the type sent back when resubmitting
         * after 3DS.
         */
        private const val CONFIRM_3DS = "CONFIRM_3DS"
        /** The bank account status that asks the parent to sign in to the bank again through Plaid. */
        private const val STATUS_REVERIFICATION_REQUIRED = "REVERIFICATION_REQUIRED"
    }
}
