/*
 * Drives a screen that sends money for the given childId. loadInfo fills a State.Data from the
 * repository; the user then picks an amount, a source, a destination, a note and a picture, and
 * initiateTransaction submits them. All screen state lives in the private _state flow. The public
 * state flow merges it with the latest Event from uiEventQueue and mirrors the note and picture
 * into SavedStateHandle. When a prepaid source lacks funds, fetchInstantFunds shows a sheet of
 * funding cards; confirming one, possibly after a 3DS challenge reported to onThreeDSResult,
 * re-enters initiateTransaction with wallet funding. Most handlers cast the state to Data, so they
 * require loadInfo to have succeeded first.
 */
package me.greenlight.movemoney.v2.sendmoney

import androidx.compose.runtime.Immutable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.math.BigDecimal
import me.greenlight.common.extensions.isFeatureToggleEnabled
import me.greenlight.common.extensions.isZero
import me.greenlight.common.extensions.orNullIf
import me.greenlight.common.utils.GLLog
import me.greenlight.dagger.compose.AssistedViewModelFactory
import me.greenlight.movemoney.R
import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.featuretoggles.MoneyMoveFeatureToggles
import me.greenlight.movemoney.ui.InstantFundItem
import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.movemoney.ui.amountgrid.cannedAmounts
import me.greenlight.movemoney.ui.picture.PictureInfo
import me.greenlight.movemoney.v2.LogTag
import me.greenlight.movemoney.v2.MoveMoneyResult
import me.greenlight.movemoney.v2.ThreeDSResult
import me.greenlight.movemoney.v2.analytics.MoneyMoveAnalytics
import me.greenlight.movemoney.v2.data.AccountDTO
import me.greenlight.movemoney.v2.data.Destination
import me.greenlight.movemoney.v2.data.FulfillmentResponse
import me.greenlight.movemoney.v2.data.InstantFunds
import me.greenlight.movemoney.v2.data.InstantFundsResponse
import me.greenlight.movemoney.v2.data.InstantFundsType
import me.greenlight.movemoney.v2.data.Source
import me.greenlight.movemoney.v2.data.SourceDestination
import me.greenlight.movemoney.v2.data.WalletFunding
import me.greenlight.movemoney.v2.data.WalletFundingAccount
import me.greenlight.movemoney.v2.data.toName
import me.greenlight.movemoney.v2.selectaccount.SourceSection
import me.greenlight.platform.foundation.Analytics
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.ui.event.UiEvent
import me.greenlight.ui.event.UiEventQueue
import me.greenlight.ui.util.UiMessage

/**
 * Factory.create supplies childId and savedStateHandle for each screen. childId is sent both to
 * getScreenDetails and to the repository's submitTransaction.
 */
internal class SendMoneyViewModel(
    private val repository: SendMoneyRepository,
    private val analytics: Analytics,
    private val featureToggleProvider: FeatureToggleProvider,
    private val childId: String,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The two keys name the SavedStateHandle entries that the state flow writes and loadInfo reads
     * back. That way the note and picture outlive process recreation, while the rest of State.Data
     * is fetched again.
     */
    companion object {
        private const val TAG = "SendMoneyViewModel"
        private const val KEY_NOTE = "saved-state:key:note"
        private const val KEY_PICTURE_INFO = "saved-state:key:picture-info"
    }

    /**
     * Holds one-shot UI events. emitUiEvent pushes into it from a coroutine, and clearEvent is
     * called with an event's id once the UI has handled it.
     */
    private val uiEventQueue = UiEventQueue()

    /**
     * Starts as Loading, so the first value the screen sees is a loading state. Every handler
     * changes this flow through update and never writes the public state.
     */
    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Loading(null))

    /**
     * Each emission of either source rebuilds the exposed state. The event is narrowed to this
     * class's Event. For Data, addPictureButtonVisible is recomputed from resolveCardId, so any
     * value a handler sets on _state is replaced here. Error passes through without the event.
     */
    val state: StateFlow<State> = combine(_state, uiEventQueue.event) { state, event ->
        val uiEvent = event as? Event
        when (state) {
            is State.Data -> state.copy(uiEvent = uiEvent, addPictureButtonVisible = state.resolveCardId() != null)
            is State.Loading -> state.copy(uiEvent = uiEvent)
            else -> state
        }
    }.onEach { state ->
        if (state is State.Data) {
            // These writes run only while the flow is collected, on every emitted Data. A note or
            // picture cleared to null is therefore persisted as null too.
            savedStateHandle[KEY_NOTE] = state.note
            savedStateHandle[KEY_PICTURE_INFO] = state.pictureInfo
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _state.value)

    /**
     * Loading starts as soon as the view model is created, so the first Data arrives without the
     * screen asking for it.
     */
    init {
        loadInfo()
    }

    // Card id of a family balance, preferring the selected destination over the selected source.
    private fun State.resolveCardId(): Int? {
        // asData casts, so the receiver must be Data. The combine checks for Data before calling
        // this.
        val data = asData()
        // The as? cast yields null for any account that is not a FamilyBalance. Only family
        // balances can therefore enable the picture button.
        val destinationCardId = (data.selectedDestinationAccount as? AccountDTO.FamilyBalance)?.childCardId?.toInt()
        val sourceCardId = (data.selectedSourceAccount as? AccountDTO.FamilyBalance)?.childCardId?.toInt()
        return destinationCardId ?: sourceCardId
    }

    /**
     * Evaluated each time a CONFIRM_3DS contingency arrives, not once when the view model is
     * created.
     */
    private fun debitCardLoad3DSEnabled() = featureToggleProvider.isFeatureToggleEnabled(MoneyMoveFeatureToggles.debitCardLoad3DS)

    /**
     * Public, so the screen can retry after Error. It resets to Loading and fetches details for
     * childId, then replaces the whole state. Earlier selections are dropped; only the note and
     * picture come back from SavedStateHandle.
     */
    fun loadInfo() {
        _state.update { State.Loading(null) }
        viewModelScope.launch {
            // Result's onFailure and onSuccess are chained, so exactly one branch runs. A failure
            // leaves the screen in Error with no event attached.
            repository.getScreenDetails(childId).onFailure { error ->
                loge("Error loading send money screen. Reason: ${error.message}")
                _state.update { State.Error(null) }
            }.onSuccess { screenDetails ->
                val sourceAccount = screenDetails.selectedSourceAccountId?.let { id ->
                    screenDetails.source.findAccountById(id)
                }
                // The source id is optional and is looked up only when present. The destination
                // lookup always runs. A lookup that finds nothing leaves that side unselected.
                val destinationAccount = screenDetails.destination.findAccountById(screenDetails.selectedDestinationAccountId)
                _state.update {
                    // Amounts start as the canned list plus a zero Custom entry, which is the
                    // entry logged as "Other" when tapped. No amount is selected yet, and the note
                    // and picture are restored from the saved state.
                    State.Data(
                        amounts = cannedAmounts.add(SelectableAmount.Custom(BigDecimal.ZERO)),
                        selectedAmount = null,
                        selectedSourceAccount = sourceAccount,
                        selectedDestinationAccount = destinationAccount,
                        selectedSourceErrorLabel = null,
                        selectedDestinationErrorLabel = null,
                        pageTitle = screenDetails.pageTitle,
                        unselectedBalanceText = screenDetails.unselectedBalanceText,
                        ctaText = screenDetails.ctaText,
                        sourcePageTitle = screenDetails.sourcePageTitle,
                        destinationPageTitle = screenDetails.destinationPageTitle,
                        keypadPageTitle = screenDetails.keypadPageTitle,
                        keypadCtaText = screenDetails.keypadCtaText,
                        addNoteCtaText = screenDetails.addNoteCtaText,
                        maximumAllowedAmount = screenDetails.keypadAllowedAmount,
                        source = screenDetails.source,
                        destination = screenDetails.destination,
                        requestInProgress = false,
                        addPictureButtonVisible = false,
                        pictureInfo = savedStateHandle.get<PictureInfo>(KEY_PICTURE_INFO),
                        note = savedStateHandle.get<String>(KEY_NOTE),
                        instantFunds = null,
                        bottomSheetInfo = null,
                        dialog = null,
                        uiEvent = null
                    )
                }
            }
        }
    }

    /**
     * Three cases decide the selection. A zero amount while a custom amount is selected clears the
     * selection. A zero amount otherwise keeps the current one, so a canned 20 stays chosen when 0
     * comes back. A non-zero amount is passed through getSelectedCannedAmount, which also receives
     * analytics.
     */
    fun onCustomAmountEntered(amountEntered: BigDecimal) {
        _state.update {
            val data = it.asData()
            val customAmount = SelectableAmount.Custom(amountEntered)
            val selectedAmount =
                if (amountEntered.isZero() && data.selectedAmount is SelectableAmount.Custom) {
                    null
                } else {
                    if (amountEntered.isZero())
                        data.selectedAmount
                    else
                        customAmount.getSelectedCannedAmount(analytics)
                }
            // The amounts list is rebuilt from the custom amount and the resulting selection. The
            // source error label is recomputed, which may also queue a haptics event.
            val cannedAmounts = customAmount.getCannedAmounts(selectedAmount)
            val error = getSelectedSourceErrorLabel(data.selectedSourceAccount, selectedAmount)
            data.copy(amounts = cannedAmounts, selectedAmount = selectedAmount, selectedSourceErrorLabel = error)
        }
    }

    /**
     * A Custom amount only opens the keypad and changes no state. The keypad gets the current
     * value, a zero minimum, an empty minimum-limit message, and the keypad texts and cap from
     * Data. Any other amount becomes the selection directly.
     */
    fun onAmountSelected(amount: SelectableAmount) {
        val data = _state.value.asData()
        if (amount is SelectableAmount.Custom) {
            // Custom taps are logged as "Other", and canned taps with their amount as text.
            MoneyMoveAnalytics.cannedAmountSelectedEvent(analytics, "Other")
            emitUiEvent(
                Event.NavigateToKeypad(
                    amount.amount,
                    BigDecimal.ZERO,
                    "",
                    data.keypadPageTitle,
                    data.keypadCtaText,
                    data.maximumAllowedAmount
                )
            )
        } else {
            MoneyMoveAnalytics.cannedAmountSelectedEvent(analytics, amount.amount.toString())
            // Resets the amounts to the canned list with a zero Custom. A custom value entered
            // earlier is cleared once a canned amount is picked.
            _state.update {
                val current = it.asData()
                val error = getSelectedSourceErrorLabel(data.selectedSourceAccount, amount)
                current.copy(
                    amounts = cannedAmounts.add(SelectableAmount.Custom(BigDecimal.ZERO)),
                    selectedAmount = amount,
                    selectedSourceErrorLabel = error
                )
            }
        }
    }

    /**
     * Passes the current note, possibly null, so the add-note screen opens with it.
     */
    fun onNoteClicked() {
        val state = _state.value.asData()
        emitUiEvent(Event.NavigateAddNote(state.note))
    }

    /**
     * Asserts a card id with !!. It relies on the button being shown only when
     * addPictureButtonVisible is true, which the combine derives from the same lookup.
     */
    fun onPictureClicked() {
        val cardId = _state.value.resolveCardId()!!
        val state = _state.value.asData()
        emitUiEvent(Event.NavigateAddPicture(cardId, state.pictureInfo))
    }

    /**
     * Passing null clears the picture. The state flow then writes the new value to
     * SavedStateHandle.
     */
    fun onPictureChanged(pictureInfo: PictureInfo?) {
        _state.update {
            it.asData().copy(pictureInfo = pictureInfo)
        }
    }

    /**
     * The text is filtered through orNullIf with an isBlank check before it is stored. The stored
     * note is what submitTransaction later sends.
     */
    fun onNoteChanged(note: String) {
        _state.update {
            it.asData().copy(note = note.orNullIf { it.isBlank() })
        }
    }

    /**
     * Looks the id up among all source accounts. If the new source is the current destination, the
     * destination is cleared so the same account is not on both sides. The source error label is
     * recomputed against the current amount. An unknown id puts the screen into Error.
     */
    fun onSourceSelected(accountId: String) {
        _state.update {
            val data = it.asData()
            val source = data.source.findAccountById(accountId)
            val destinationAccount = data.selectedDestinationAccount
            if (source != null) {
                val sourceErrorLabel = getSelectedSourceErrorLabel(source, data.selectedAmount)
                data.copy(
                    selectedSourceAccount = source,
                    selectedDestinationAccount = if (source.id == destinationAccount?.id) null else destinationAccount,
                    selectedSourceErrorLabel = sourceErrorLabel
                )
            } else {
                loge("Couldn't find source account with id $accountId")
                State.Error(null)
            }
        }
    }

    /**
     * Mirrors onSourceSelected. Choosing the current source as the destination clears the source,
     * and the source label is then recomputed, giving null when the source was cleared. The
     * destination label is always cleared.
     */
    fun onDestinationSelected(accountId: String) {
        _state.update {
            val data = it.asData()
            val destination = data.destination.findAccountById(accountId)
            var sourceAccount = data.selectedSourceAccount
            if (destination != null) {
                if (destination.id == sourceAccount?.id) {
                    sourceAccount = null
                }
                data.copy(
                    selectedSourceAccount = sourceAccount,
                    selectedDestinationAccount = destination,
                    selectedSourceErrorLabel = getSelectedSourceErrorLabel(sourceAccount, data.selectedAmount),
                    selectedDestinationErrorLabel = null
                )
            } else {
                loge("Couldn't find destination account with id $accountId")
                State.Error(null)
            }
        }
    }

    /**
     * Entry point for the send button and for both wallet-funding retries. Checks run in order.
     * Missing selections become a dialog or error labels. An existing source error only shakes the
     * screen. A prepaid source that cannot cover the amount starts an instant-funds lookup for the
     * shortfall. Anything else is submitted. Retries pass skipInstantFundsVerification so the
     * funds check is skipped and wallet funding is attached.
     */
    fun initiateTransaction(
        skipInstantFundsVerification: Boolean = false,
        walletFundingAccount: WalletFundingAccount? = null,
        nonce: String? = null,
        threeDSAuthId: String? = null
    ) {
        val data = _state.value.asData()
        val sourceAccount = data.selectedSourceAccount
        val destinationAccount = data.selectedDestinationAccount
        val amount = data.selectedAmount?.amount
        if (sourceAccount == null || destinationAccount == null || amount == null) {
            validateSelectedValues(data)
        } else {
            if (data.selectedSourceErrorLabel != null) {
                emitUiEvent(Event.InsufficientFundsShakeAnimation)
            } else {
                // Only a PrepaidParentAccount can fail this check. Other account types are already
                // covered by the label from getSelectedSourceErrorLabel.
                val hasEnoughFunds = skipInstantFundsVerification || hasEnoughFunds(sourceAccount, amount)
                if (hasEnoughFunds) {
                    val note = data.note
                    val pictureInfo = data.pictureInfo
                    // Wallet funding is built only on a retry that has a funding card and a
                    // prepaid source. Example: sending 50.00 from a prepaid balance with 20.00
                    // eligible requests 30.00 USD from the card. The nonce and threeDSAuthId are
                    // non-null only after a 3DS success.
                    val walletFunding = if (walletFundingAccount != null && sourceAccount is AccountDTO.PrepaidParentAccount) {
                        val difference = amount - sourceAccount.eligibleBalance.value
                        WalletFunding(
                            SourceDestination.fromAccount(walletFundingAccount.account),
                            SourceDestination(
                                walletFundingAccount.parentWalletFinancialInstrumentId,
                                sourceAccount.name,
                                sourceAccount.type
                            ),
                            AmountDTO("USD", difference),
                            walletFundingAccount.account.getFundsType(difference),
                            nonce,
                            threeDSAuthId
                        )
                    } else null
                    submitTransaction(
                        sourceAccount = sourceAccount,
                        destinationAccount = destinationAccount,
                        amount = amount,
                        note = note,
                        pictureUuid = pictureInfo?.uuid,
                        walletFunding = walletFunding
                    )
                } else {
                    // This branch is reached only for PrepaidParentAccount, because hasEnoughFunds
                    // returns false for no other type. Example: an amount of 75 with 60 eligible
                    // asks for 15.
                    val difference = amount - (sourceAccount as AccountDTO.HasEligibleBalance).eligibleBalance.value
                    fetchInstantFunds(difference, InstantFundsType.WALLET_SHORT_ALL)
                }
            }
        }
    }

    /**
     * BigDecimal's <= compares with compareTo, so scale is ignored. An amount of 20.0 against an
     * eligible 20.00 passes, while 20.01 does not.
     */
    private fun hasEnoughFunds(sourceAccount: AccountDTO, amount: BigDecimal): Boolean {
        return when (sourceAccount) {
            is AccountDTO.PrepaidParentAccount -> amount <= sourceAccount.eligibleBalance.value
            else -> true
        }
    }

    /**
     * Marks a request in progress and closes any open sheet before calling the repository. A
     * non-empty card list shows SelectInstantFunds with the first card preselected and the
     * shortfall stored. An empty list during an upgrade shows AddInstantFundsCard. Any other empty
     * list gives an error toast and no sheet. A Failure response becomes the source error label.
     */
    private fun fetchInstantFunds(amountDifference: BigDecimal, type: InstantFundsType) {
        _state.update { it.asData().copy(requestInProgress = true, bottomSheetInfo = null) }
        viewModelScope.launch {
            repository.getInstantFunds(amountDifference, type).onFailure { error ->
                loge("Error fetching instant funds. Reason: ${error.message}")
                emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
                // Only the request flag is reset; the selections stay as they were so the user can
                // try again.
                _state.update { it.asData().copy(requestInProgress = false) }
            }.onSuccess { response ->
                when (response) {
                    is InstantFundsResponse.Success -> {
                        val instantFunds = response.instantFunds
                        _state.update {
                            val info: BottomSheetInfo? = when {
                                instantFunds.items.isNotEmpty() -> {
                                    // index == 0 flags the first item, which matches selectedId
                                    // below. The isNotEmpty branch guarantees that first() finds
                                    // an element.
                                    val items = instantFunds.items.mapIndexed { index, item ->
                                        InstantFundItem.fromAccount(item, index == 0)
                                    }.toImmutableList()
                                    // The viewed event is sent only for the shortfall lookup, not
                                    // for the upgrade lookup.
                                    if (type == InstantFundsType.WALLET_SHORT_ALL) {
                                        MoneyMoveAnalytics.walletShortBottomSheetViewedEvent(analytics)
                                    }
                                    BottomSheetInfo.SelectInstantFunds(
                                        title = instantFunds.title,
                                        message = instantFunds.message,
                                        primaryCtaText = instantFunds.primaryCtaText,
                                        secondaryCtaText = instantFunds.secondaryCtaText,
                                        loading = false,
                                        items = items,
                                        selectedId = items.first().id,
                                        shortAmount = amountDifference
                                    )
                                }
                                type == InstantFundsType.INSTANT_UPGRADE_MOVE_MONEY -> {
                                    BottomSheetInfo.AddInstantFundsCard(
                                        title = instantFunds.title,
                                        message = instantFunds.message,
                                        primaryCtaText = instantFunds.primaryCtaText,
                                        secondaryCtaText = instantFunds.secondaryCtaText,
                                        loading = false
                                    )
                                }
                                else -> {
                                    loge("Wallet short funds is empty")
                                    emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
                                    null
                                }
                            }
                            // instantFunds stays in Data because onConfirmInstantFund and
                            // onThreeDSResult look the chosen card up in its items. They also read
                            // parentWalletFinancialInstrumentId from it.
                            it.asData().copy(requestInProgress = false, instantFunds = instantFunds, bottomSheetInfo = info)
                        }
                    }
                    is InstantFundsResponse.Failure -> {
                        // The server message is shown as the source error label rather than as a
                        // toast.
                        logw("Instant funds request failed. Reason: ${response.message}")
                        _state.update {
                            it.asData().copy(
                                selectedSourceErrorLabel = UiMessage(response.message),
                                requestInProgress = false
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts each source section into the picker's model. Header and footer are kept when
     * present, and a null title becomes an empty string. It then navigates with the source page
     * title.
     */
    fun onFromClicked() {
        viewModelScope.launch {
            val data = _state.value.asData()
            val sections = data.source.sections.map { section ->
                SourceSection.AccountSection(
                    section.header?.let { header -> SourceSection.SectionItem.from(header) },
                    section.title.orEmpty(),
                    section.accounts.map { account -> SourceSection.Account.from(account) },
                    section.footer?.let { footer -> SourceSection.SectionItem.from(footer) }
                )
            }
            emitUiEvent(Event.NavigateToSelectSource(data.sourcePageTitle, sections))
        }
    }

    /**
     * Same conversion as onFromClicked, applied to the destination sections and title.
     */
    fun onToClicked() {
        viewModelScope.launch {
            val data = _state.value.asData()
            val sections = data.destination.sections.map { section ->
                SourceSection.AccountSection(
                    section.header?.let { header -> SourceSection.SectionItem.from(header) },
                    section.title.orEmpty(),
                    section.accounts.map { account -> SourceSection.Account.from(account) },
                    section.footer?.let { footer -> SourceSection.SectionItem.from(footer) }
                )
            }
            emitUiEvent(Event.NavigateToSelectDestination(data.destinationPageTitle, sections))
        }
    }

    /**
     * Called by the UI with the id of an event it has handled.
     */
    fun clearEvent(id: Long) {
        viewModelScope.launch { uiEventQueue.clearEvent(id) }
    }

    /**
     * Only the select-cards sheet can change its selectedId. If any other sheet, or none, is
     * showing, the sheet is closed instead.
     */
    fun onInstantFundsItemSelected(item: InstantFundItem) {
        _state.update {
            val data = it.asData()
            data.copy(
                bottomSheetInfo = when (data.bottomSheetInfo) {
                    is BottomSheetInfo.SelectInstantFunds -> data.bottomSheetInfo.copy(selectedId = item.id)
                    else -> null
                }
            )
        }
    }

    fun dismissBottomSheet() {
        _state.update {
            it.asData().copy(bottomSheetInfo = null)
        }
    }

    fun dismissDialog() {
        _state.update {
            it.asData().copy(dialog = null)
        }
    }

    /**
     * Requests navigation to add a new card and closes the current sheet.
     */
    fun onAddInstantFunds() {
        viewModelScope.launch {
            emitUiEvent(Event.NavigateToAddInstantFund)
            dismissBottomSheet()
        }
    }

    /**
     * Requires the select-cards sheet to be open. An unknown card id gives an error toast. A card
     * below its minimum load for the sheet's shortAmount shows the MinimumLoadLimit dialog with
     * server texts, using empty strings when they are absent. Otherwise the sheet shows loading
     * and the transaction is retried with this card and funds verification skipped.
     */
    fun onConfirmInstantFund(selectedDebitCardId: String) {
        val data = _state.value.asData()
        val info = data.bottomSheetInfo as BottomSheetInfo.SelectInstantFunds
        val walletFundingAccount = data.instantFunds?.items?.firstOrNull { it.id == selectedDebitCardId }
        when {
            walletFundingAccount == null -> {
                loge("Failed to wallet fund. Couldn't find account with id $selectedDebitCardId")
                emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
            }
            walletFundingAccount.isBelowMinimumLoadLimit(info.shortAmount) -> {
                _state.update {
                    val dialog = data.instantFunds!!.minimumLimitDialog
                    data.copy(
                        dialog = Dialog.MinimumLoadLimit(
                            title = UiMessage(dialog?.title.orEmpty()),
                            description = UiMessage(dialog?.subtitle.orEmpty()),
                            ctaText = UiMessage(dialog?.confirmCta.orEmpty())
                        )
                    )
                }
            }
            else -> {
                // The sheet's loading flag is set before initiateTransaction runs;
                // submitTransaction then also sets requestInProgress.
                _state.update { data.copy(bottomSheetInfo = info.copy(loading = true)) }
                val account = WalletFundingAccount(
                    data.instantFunds!!.parentWalletFinancialInstrumentId,
                    walletFundingAccount
                )
                initiateTransaction(
                    skipInstantFundsVerification = true,
                    walletFundingAccount = account
                )
            }
        }
    }

    /**
     * Resets the amount choice: the selection is cleared, the sheet and dialog close, and the
     * amounts go back to canned values plus a zero Custom. The user must pick an amount again.
     */
    fun onConfirmMinimumLoadLimit() {
        _state.update {
            val data = it.asData()
            val amounts = cannedAmounts.add(SelectableAmount.Custom(BigDecimal.ZERO))
            data.copy(
                selectedAmount = null,
                bottomSheetInfo = null,
                dialog = null,
                amounts = amounts
            )
        }
    }

    /**
     * The amount is checked first. With no amount, only the dialog appears, even if accounts are
     * also missing. Otherwise each missing side gets a select-a-balance label, and a side that is
     * present has its label set to null.
     */
    private fun validateSelectedValues(data: State.Data) {
        if (data.selectedAmount == null) {
            _state.update {
                it.asData().copy(
                    dialog = Dialog.AmountNotSelected(
                        title = UiMessage(R.string.money_v2_dialog_select_amount_title),
                        description = UiMessage(R.string.money_v2_dialog_select_amount_message),
                        ctaText = UiMessage(R.string.money_v2_dialog_cta_ok_button_text)
                    )
                )
            }
        } else if (data.selectedSourceAccount == null || data.selectedDestinationAccount == null) {
            _state.update {
                it.asData().copy(
                    selectedSourceErrorLabel = getSelectedAccountError(data.selectedSourceAccount),
                    selectedDestinationErrorLabel = getSelectedAccountError(data.selectedDestinationAccount)
                )
            }
        }
    }

    /**
     * Applies only to non-prepaid sources with an amount, since prepaid shortfalls go through
     * wallet funding instead. When funds are short it also logs analytics and queues haptics, so
     * each caller that recomputes the label can trigger that feedback again.
     */
    private fun getSelectedSourceErrorLabel(
        selectedSourceAccount: AccountDTO?,
        selectedAmount: SelectableAmount?
    ): UiMessage? {
        if (selectedSourceAccount != null &&
            selectedSourceAccount !is AccountDTO.PrepaidParentAccount &&
            selectedAmount != null &&
            !selectedSourceAccount.hasSufficientFunds(selectedAmount.amount)
        ) {
            logInsufficientFundsError(selectedSourceAccount)
            emitUiEvent(Event.RunHapticsFeedback)
            return UiMessage(R.string.money_v2_insufficient_funds_message)
        }
        return null
    }

    private fun getSelectedAccountError(account: AccountDTO?): UiMessage? {
        return if (account == null) UiMessage(R.string.money_v2_select_a_balance_message) else null
    }

    /**
     * Continues a wallet-funded send after the 3DS challenge. The card is found again from the
     * sheet's selectedId. On Success the transaction is retried with the returned nonce and auth
     * id. On Failure the request flag and sheet are cleared and an error toast is shown.
     */
    internal fun onThreeDSResult(threeDSResult: ThreeDSResult) {
        val data = _state.value.asData()
        // Uses an as? cast, unlike onConfirmInstantFund. Without a select sheet, selectedId is
        // null, no card matches, and the error-toast branch runs.
        val info = data.bottomSheetInfo as? BottomSheetInfo.SelectInstantFunds
        val walletFundingAccount = data.instantFunds?.items?.firstOrNull { it.id == info?.selectedId }
        when {
            walletFundingAccount == null -> {
                loge("Failed to wallet fund. Couldn't find account with id ${info?.selectedId}")
                emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
            }
            else -> {
                when (threeDSResult) {
                    is ThreeDSResult.Success -> {
                        val account = WalletFundingAccount(
                            data.instantFunds!!.parentWalletFinancialInstrumentId,
                            walletFundingAccount
                        )
                        initiateTransaction(
                            skipInstantFundsVerification = true,
                            walletFundingAccount = account,
                            nonce = threeDSResult.nonce,
                            threeDSAuthId = threeDSResult.threeDSAuthId
                        )
                    }
                    is ThreeDSResult.Failure -> {
                        loge("Error submitting transaction. Reason: ${threeDSResult.error.message}")
                        _state.update { it.asData().copy(requestInProgress = false, bottomSheetInfo = null) }
                        emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
                    }
                }
            }
        }
    }

    /**
     * Clears both error labels and sets the in-progress flag, then hands everything to the
     * repository. Completed finishes with Success. Rejected resets the request and toasts the
     * server message. CONFIRM_3DS starts 3DS when the toggle is on. Other contingencies go to
     * handleContingency. Any remaining status finishes with Info.
     */
    private fun submitTransaction(
        sourceAccount: AccountDTO,
        destinationAccount: AccountDTO,
        amount: BigDecimal,
        note: String?,
        pictureUuid: String?,
        walletFunding: WalletFunding?
    ) {
        _state.update {
            it.asData().copy(selectedSourceErrorLabel = null, selectedDestinationErrorLabel = null, requestInProgress = true)
        }
        viewModelScope.launch {
            repository.submitTransaction(
                childId,
                sourceAccount,
                destinationAccount,
                amount,
                walletFunding,
                note,
                pictureUuid
            ).onFailure { error ->
                loge("Error submitting transaction. Reason: ${error.message}")
                // Resetting the request flag and closing the sheet lets the user try the send
                // again.
                _state.update { it.asData().copy(requestInProgress = false, bottomSheetInfo = null) }
                emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
            }.onSuccess { fulfillment ->
                when (fulfillment) {
                    is FulfillmentResponse.Completed -> {
                        emitUiEvent(
                            Event.FinishCompleted(
                                MoveMoneyResult.Success(amount, sourceAccount.name, destinationAccount.name, fulfillment.message)
                            )
                        )
                    }
                    is FulfillmentResponse.Rejected -> {
                        logw("Fulfillment status was Rejected. Reason: ${fulfillment.message}")
                        logApiError(sourceAccount, fulfillment.message)
                        _state.update { it.asData().copy(requestInProgress = false, bottomSheetInfo = null) }
                        // The toast shows the server's message for the rejection, not the general
                        // error string.
                        emitUiEvent(Event.ShowErrorToast(UiMessage(fulfillment.message)))
                    }
                    is FulfillmentResponse.ContingencyThrown -> {
                        if (fulfillment.contingencyType == "CONFIRM_3DS") {
                            if (debitCardLoad3DSEnabled()) {
                                handleDebitCard3DS(amount, fulfillment)
                            } else {
                                loge("Fulfillment status was ContingencyThrown with CONFIRM_3DS but" +
                                        "3DS flow is disabled on client")
                                _state.update { it.asData().copy(requestInProgress = false, bottomSheetInfo = null) }
                                emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
                            }
                        } else {
                            handleContingency(fulfillment, sourceAccount, walletFunding)
                        }
                    }
                    else -> {
                        // These statuses still end the flow, with Info instead of Success, and are
                        // reported through logApiError.
                        logi("Fulfillment status was ${fulfillment.toName()}. Reason: ${fulfillment.message}")
                        logApiError(sourceAccount, fulfillment.message)
                        emitUiEvent(
                            Event.FinishCompleted(
                                MoveMoneyResult.Info(
                                    amount,
                                    sourceAccount.name,
                                    destinationAccount.name,
                                    fulfillment.message
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * A processor client token is needed before the UI can start 3DS. If it cannot be fetched, the
     * request is reset and an error toast is shown. The contingency's nonce is passed on, or an
     * empty string when absent. requestInProgress stays true while the challenge runs.
     */
    private fun handleDebitCard3DS(
        amount: BigDecimal,
        fulfillment: FulfillmentResponse.ContingencyThrown
    ) {
        logi("Fulfillment status was ContingencyThrown with CONFIRM_3DS. Reason: ${fulfillment.message}")
        viewModelScope.launch {
            val token = repository.fetchProcessorClientToken().onFailure {
                loge("Couldn't fetch client token. Reason: ${it.message}")
            }.getOrNull()
            if (token != null) {
                emitUiEvent(
                    Event.Initiate3DSFlow(
                        clientToken = token,
                        amount = amount,
                        nonce = fulfillment.nonce ?: ""
                    )
                )
            } else {
                loge("Response doesn't contain client token")
                _state.update { it.asData().copy(requestInProgress = false, bottomSheetInfo = null) }
                emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
            }
        }
    }

    /**
     * Any contingency other than CONFIRM_3DS is treated as needing an instant upgrade: instant
     * funds are fetched again for the wallet-funding amount. This works only on a wallet-funded
     * retry. Without wallet funding, the request is reset with an error toast.
     */
    private fun handleContingency(
        fulfillment: FulfillmentResponse,
        sourceAccount: AccountDTO,
        walletFunding: WalletFunding?
    ) {
        logw("Fulfillment status was ContingencyThrown. Reason: ${fulfillment.message}")
        logApiError(sourceAccount, fulfillment.message)
        if (walletFunding != null) {
            fetchInstantFunds(walletFunding.amount.value, InstantFundsType.INSTANT_UPGRADE_MOVE_MONEY)
        } else {
            loge("Tried to fetch instant funds but wallet funding was null")
            _state.update { it.asData().copy(requestInProgress = false, bottomSheetInfo = null) }
            emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
        }
    }

    /**
     * Every log line gets the send-flow tag merged into its params. With map plus, right-hand
     * entries win, so a caller key equal to a tag key takes the tag's value.
     */
    private fun logi(message: String, params: Map<String, Any> = emptyMap()) = GLLog.i(TAG, message, params + LogTag.MoneyMoveFlow.send())

    private fun logw(message: String, params: Map<String, Any> = emptyMap()) = GLLog.w(TAG, message, params + LogTag.MoneyMoveFlow.send())

    private fun logd(message: String, params: Map<String, Any> = emptyMap()) = GLLog.d(TAG, message, params + LogTag.MoneyMoveFlow.send())

    private fun loge(message: String, params: Map<String, Any> = emptyMap()) = GLLog.e(TAG, message, params + LogTag.MoneyMoveFlow.send())

    /**
     * Reports a displayed error for the send flow against the source account id. errorType
     * defaults to empty, and every call in this class leaves it that way.
     */
    private fun logApiError(account: AccountDTO, errorMessage: String?, errorType: String = "") {
        MoneyMoveAnalytics.moneyMoveErrorMessageDisplayedEvent(
            analytics,
            "send",
            account.id,
            "",
            errorType,
            errorMessage
        )
    }

    /**
     * Sends the same analytics event with a fixed insufficient_funds type and message.
     */
    private fun logInsufficientFundsError(account: AccountDTO) {
        MoneyMoveAnalytics.moneyMoveErrorMessageDisplayedEvent(
            analytics,
            "send",
            account.id,
            "",
            "insufficient_funds",
            "Insufficient funds"
        )
    }

    /**
     * Launches a coroutine so that non-suspending handlers, including code inside update blocks,
     * can queue events.
     */
    private fun emitUiEvent(event: Event) {
        viewModelScope.launch { uiEventQueue.emitEvent(event) }
    }

    /**
     * Builds the view model from the per-screen childId and SavedStateHandle.
     */
    interface Factory : AssistedViewModelFactory {
        fun create(childId: String, savedStateHandle: SavedStateHandle): SendMoneyViewModel
    }

    /**
     * Every handler that uses this requires the state to be Data. On Loading or Error the cast
     * throws ClassCastException.
     */
    private fun State.asData(): State.Data = this as State.Data

    @Immutable
    sealed class State {

        abstract val pageTitle: String
        abstract val uiEvent: Event?

        data class Loading(override val uiEvent: Event?, override val pageTitle: String = "") : State()
        data class Error(override val uiEvent: Event?, override val pageTitle: String = "") : State()
        /**
         * Everything the loaded screen needs: server texts, selections, error labels, flags, and
         * the current sheet or dialog. addPictureButtonVisible is set by the public state flow
         * rather than by handlers.
         */
        data class Data(
            val amounts: ImmutableList<SelectableAmount>,
            val selectedAmount: SelectableAmount?,
            override val pageTitle: String,
            val selectedSourceAccount: AccountDTO?,
            val selectedDestinationAccount: AccountDTO?,
            val selectedSourceErrorLabel: UiMessage?,
            val selectedDestinationErrorLabel: UiMessage?,
            val unselectedBalanceText: String,
            val ctaText: String,
            val sourcePageTitle: String,
            val destinationPageTitle: String,
            val keypadPageTitle: String,
            val keypadCtaText: String,
            val addNoteCtaText: String,
            val maximumAllowedAmount: BigDecimal,
            val source: Source,
            val destination: Destination,
            val requestInProgress: Boolean,
            val addPictureButtonVisible: Boolean,
            val pictureInfo: PictureInfo?,
            val note: String?,
            val instantFunds: InstantFunds?,
            val bottomSheetInfo: BottomSheetInfo?,
            val dialog: Dialog?,
            override val uiEvent: Event?
        ) : State()
    }

    /**
     * bottomSheetInfo holds a single value, so at most one sheet is described at a time.
     * SelectInstantFunds also keeps the shortfall used for the minimum-load check.
     */
    sealed class BottomSheetInfo {
        data class AddInstantFundsCard(
            val title: String,
            val message: String,
            val primaryCtaText: String,
            val secondaryCtaText: String,
            val loading: Boolean
        ) : BottomSheetInfo()

        data class SelectInstantFunds(
            val title: String,
            val message: String,
            val primaryCtaText: String,
            val secondaryCtaText: String,
            val loading: Boolean,
            val items: ImmutableList<InstantFundItem>,
            val selectedId: String,
            val shortAmount: BigDecimal
        ) : BottomSheetInfo()
    }

    /**
     * Dialog texts are UiMessage so they can be built from string resources, as in
     * AmountNotSelected, or from server text, as in MinimumLoadLimit.
     */
    sealed class Dialog {
        data class AmountNotSelected(
            val title: UiMessage,
            val description: UiMessage,
            val ctaText: UiMessage
        ) : Dialog()

        data class MinimumLoadLimit(
            val title: UiMessage,
            val description: UiMessage,
            val ctaText: UiMessage
        ) : Dialog()
    }

    /**
     * One-shot events are delivered through uiEventQueue and exposed as State.uiEvent until
     * cleared.
     */
    sealed class Event : UiEvent() {
        data class ShowInfoToast(val message: UiMessage) : Event()
        data class ShowErrorToast(val message: UiMessage) : Event()
        data class ShowSuccessToast(val message: UiMessage) : Event()
        data class FinishCompleted(val result: MoveMoneyResult) : Event()
        object RunHapticsFeedback : Event()
        object InsufficientFundsShakeAnimation : Event()
        object NavigateToAddInstantFund : Event()
        /**
         * onAmountSelected, the only place this is built, always passes a zero minimumAmount and
         * an empty minLoadLimitErrorMessage.
         */
        data class NavigateToKeypad(
            val initialAmount: BigDecimal,
            val minimumAmount: BigDecimal,
            val minLoadLimitErrorMessage: String,
            val keypadTitle: String,
            val keypadCtaText: String,
            val maxAllowedAmount: BigDecimal
        ) : Event()

        data class NavigateToSelectSource(val pageTitle: String, val sections: List<SourceSection.AccountSection>) : Event()
        data class NavigateToSelectDestination(val pageTitle: String, val sections: List<SourceSection.AccountSection>) : Event()
        data class NavigateAddNote(val currentNote: String?) : Event()
        data class NavigateAddPicture(val cardId: Int, val currentPictureInfo: PictureInfo?) : Event()

        /**
         * Carries the processor client token and the contingency nonce the UI needs to run the 3DS
         * challenge.
         */
        data class Initiate3DSFlow(val clientToken: String, val amount: BigDecimal, val nonce: String) : Event()
    }
}
