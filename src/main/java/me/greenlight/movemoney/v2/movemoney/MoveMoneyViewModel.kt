/*
 * Drives a money-transfer screen: it loads screen details from the repository, lets the user pick
 * a source account, a destination account and an amount, and submits the transfer. Every change
 * goes into a private MutableStateFlow of State. The public state flow combines that with the
 * latest event from a UiEventQueue, and it saves the note and picture so they can be restored on
 * the next load. When a prepaid parent source is short of money, or the server raises a
 * contingency, the flow fetches instant-funding options and shows a bottom sheet. From there it
 * may run a 3DS step, and it then calls initiateTransaction again with wallet funding attached.
 * Most public methods cast the current state to Data, so the caller must only call them after
 * loadInfo has succeeded.
 */
package me.greenlight.movemoney.v2.movemoney

import androidx.compose.runtime.Immutable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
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
import java.math.BigDecimal

/**
 * Holds the whole transfer screen. childId is sent with every submission. sourceRuleId and
 * operationDirection are only passed to the screen-details request. savedStateHandle keeps the
 * note and picture across process recreation.
 */
internal class MoveMoneyViewModel(
    private val repository: MoveMoneyRepository,
    private val analytics: Analytics,
    private val featureToggleProvider: FeatureToggleProvider,
    private val childId: String,
    private val sourceRuleId: String,
    private val operationDirection: String,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The two keys name the savedStateHandle entries written by the state pipeline and read back
     * in loadInfo.
     */
    companion object {
        private const val TAG = "MoveMoneyViewModel"
        private const val KEY_NOTE = "saved-state:key:note"
        private const val KEY_PICTURE_INFO = "saved-state:key:picture-info"
    }

    /**
     * The screen has one of three shapes. Every shape carries a page title and the event waiting
     * to be handled, so the event can be attached to any of them.
     */
    @Immutable
    sealed class State {
        abstract val pageTitle: String
        abstract val uiEvent: Event?

        data class Loading(
            override val pageTitle: String,
            override val uiEvent: Event?
        ) : State()

        /**
         * Error is entered when loading fails, or when a selected account id is not found in the
         * loaded source or destination lists.
         */
        data class Error(
            override val pageTitle: String,
            override val uiEvent: Event?
        ) : State()

        /**
         * Holds the loaded screen. selectedAmount, the two selected accounts and their error
         * labels hold the user's choices. instantFunds keeps the last instant-funding response, so
         * later callbacks can find the chosen funding account by id. addPictureButtonVisible is
         * always recomputed by the public state pipeline, so any value set directly is
         * overwritten.
         */
        data class Data(
            override val pageTitle: String,
            val amounts: ImmutableList<SelectableAmount>,
            val selectedAmount: SelectableAmount?,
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
            val parentWalletFinancialInstrumentId: String?,
            val instantFunds: InstantFunds?,
            val bottomSheetInfo: BottomSheetInfo?,
            val dialog: Dialog?,
            override val uiEvent: Event?
        ) : State()
    }

    /**
     * These are the two bottom sheets shown after an instant-funds request: a list of funding
     * accounts to choose from, or a prompt to add a card when the list is empty.
     */
    sealed class BottomSheetInfo {
        /**
         * selectedId starts at the first item. shortAmount is the gap that the chosen funding
         * account must cover, and it is checked against that account's minimum load limit.
         */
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

        data class AddInstantFundsCard(
            val title: String,
            val message: String,
            val primaryCtaText: String,
            val secondaryCtaText: String,
            val loading: Boolean
        ) : BottomSheetInfo()
    }

    /**
     * AmountNotSelected is raised by validateSelectedValues. MinimumLoadLimit is raised when the
     * chosen funding account cannot load the short amount.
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
     * Events are one-shot instructions to the UI, sent through uiEventQueue. The UI is expected to
     * call clearEvent with the event's id once it has handled one.
     */
    sealed class Event : UiEvent() {
        data class NavigateToSelectSource(val pageTitle: String, val sections: List<SourceSection.AccountSection>) :
            Event()

        data class NavigateToSelectDestination(val pageTitle: String, val sections: List<SourceSection.AccountSection>) :
            Event()

        /**
         * minimumAmount and maxAllowedAmount bound the keypad entry. Within this class the keypad
         * is always opened with a zero minimum and an empty minimum-limit message.
         */
        data class NavigateToKeypad(
            val initialAmount: BigDecimal,
            val minimumAmount: BigDecimal,
            val minLoadLimitErrorMessage: String,
            val keypadTitle: String,
            val keypadCtaText: String,
            val maxAllowedAmount: BigDecimal
        ) : Event()

        /**
         * This is sent when a transfer is attempted while a source error label is shown, or while
         * an account or amount is missing.
         */
        object InsufficientFundsShakeAnimation : Event()
        data class ShowErrorToast(val message: UiMessage) : Event()
        data class ShowSuccessToast(val message: UiMessage) : Event()

        data class NavigateAddNote(val currentNote: String?) : Event()
        data class NavigateAddPicture(val cardId: Int, val currentPictureInfo: PictureInfo?) : Event()

        data class ShowInfoToast(val message: UiMessage) : Event()
        object ClickContactSupport : Event()

        data class FinishCompleted(val result: MoveMoneyResult) : Event()
        /**
         * The client token comes from fetchProcessorClientToken and the nonce from the contingency
         * response. The UI returns the outcome through onThreeDSResult.
         */
        data class Initiate3DSFlow(val clientToken: String, val amount: BigDecimal, val nonce: String) : Event()
        object NavigateToAddInstantFund : Event()

        /**
         * getSelectedSourceErrorLabel sends this each time it produces an insufficient-funds
         * label.
         */
        object RunHapticsFeedback : Event()
    }

    private val uiEventQueue = UiEventQueue()

    /**
     * Starts as Loading with an empty title. Because this is declared before the state property,
     * that initial value is also the value stateIn starts with.
     */
    private val _state = MutableStateFlow<State>(State.Loading("", null))

    // Merges the latest UI event into the state and persists note and picture across process death
    @Suppress("RedundantVisibilityModifier")
    public val state: StateFlow<State> =
        combine(
            _state,
            uiEventQueue.event
        ) { state, uiEvent ->
            val event = uiEvent as? Event
            // addPictureButtonVisible is derived here on every emission, so it always matches
            // whether resolveCardId finds a family card. onPictureClicked relies on the same
            // check.
            when (state) {
                is State.Data -> state.copy(
                    addPictureButtonVisible = resolveCardId(state) != null,
                    uiEvent = event
                )
                is State.Loading -> state.copy(uiEvent = event)
                is State.Error -> state.copy(uiEvent = event)
            }
        }.onEach { state ->
            if (state is State.Data) {
                // These writes happen only while state is being collected. The upstream stays
                // active for 5 seconds after the last collector leaves, then stops until someone
                // collects again.
                savedStateHandle[KEY_NOTE] = state.note
                savedStateHandle[KEY_PICTURE_INFO] = state.pictureInfo
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _state.value)

    /**
     * The screen details are requested as soon as the view model is created, so the UI starts out
     * on Loading.
     */
    init {
        loadInfo()
    }

    /**
     * Throws ClassCastException when the screen is not loaded. Callers of the public actions rely
     * on the UI only offering them in the Data state.
     */
    private fun asData(state: State) = state as State.Data
    /**
     * The four log helpers add the MoneyMoveFlow tag to any parameters given, so every log line
     * from this flow can be filtered together.
     */
    private fun logd(message: String, params: Map<String, Any> = emptyMap()) {
        GLLog.d(
            TAG,
            message,
            (params + LogTag.MoneyMoveFlow.move())
        )
    }

    private fun logi(message: String, params: Map<String, Any> = emptyMap()) {
        GLLog.i(
            TAG,
            message,
            (params + LogTag.MoneyMoveFlow.move())
        )
    }

    private fun logw(message: String, params: Map<String, Any> = emptyMap()) {
        GLLog.w(
            TAG,
            message,
            (params + LogTag.MoneyMoveFlow.move())
        )
    }

    private fun loge(message: String, params: Map<String, Any> = emptyMap()) {
        GLLog.e(
            TAG,
            message,
            (params + LogTag.MoneyMoveFlow.move())
        )
    }

    /**
     * Can also be called again to retry from the Error state. It resets to Loading first, so the
     * UI shows progress while the request runs.
     */
    fun loadInfo() {
        _state.update { State.Loading("", null) }
        viewModelScope.launch {
            repository.getScreenDetails(childId, sourceRuleId, operationDirection)
                .onFailure { failure ->
                    loge("Error loading move money screen. Reason: ${failure.message}")
                    // The failure message is only logged. The UI just sees an Error state with an
                    // empty title.
                    _state.update { State.Error("", null) }
                }.onSuccess { screenDetails ->
                    val selectedSource =
                        screenDetails.selectedSourceAccountId?.let { screenDetails.source.findAccountById(it) }
                    // A preselected source is looked up only when the response carries an id. The
                    // destination id is passed straight to findAccountById, so the result can be
                    // null either way.
                    val selectedDestination =
                        screenDetails.destination.findAccountById(screenDetails.selectedDestinationAccountId)

                    // Restores the note and picture from savedStateHandle, so text or a photo
                    // entered before process recreation survives the reload. The amount always
                    // starts unselected. The amounts list is the canned amounts followed by a
                    // Custom entry of zero that opens the keypad.
                    _state.update {
                        State.Data(
                            pageTitle = screenDetails.pageTitle,
                            amounts = cannedAmounts.add(SelectableAmount.Custom(BigDecimal.ZERO)),
                            selectedAmount = null,
                            selectedSourceAccount = selectedSource,
                            selectedDestinationAccount = selectedDestination,
                            selectedSourceErrorLabel = null,
                            selectedDestinationErrorLabel = null,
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
                            parentWalletFinancialInstrumentId = null,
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
     * Turns each loaded destination section into a display section and asks the UI to open the
     * destination picker. A missing section title becomes an empty string, and a missing header or
     * footer stays null.
     */
    fun onToClicked() {
        val data = asData(_state.value)

        val destinationSections = mutableListOf<SourceSection.AccountSection>()
        data.destination.sections.forEach { section ->
            destinationSections.add(
                SourceSection.AccountSection(
                    sectionHeader = section.header?.let { SourceSection.SectionItem.from(it) },
                    title = section.title ?: "",
                    accounts = section.accounts.map { SourceSection.Account.from(it) },
                    sectionFooter = section.footer?.let { SourceSection.SectionItem.from(it) }
                )
            )
        }

        // emitUiEvent starts its own coroutine, so this outer launch only adds one more hop. It
        // has no effect on ordering.
        viewModelScope.launch {
            emitUiEvent(Event.NavigateToSelectDestination(data.destinationPageTitle, destinationSections))
        }
    }

    /**
     * Each emission runs in its own coroutine in viewModelScope. Two emissions made back to back
     * are therefore not guaranteed to be queued in call order.
     */
    private fun emitUiEvent(event: Event) {
        viewModelScope.launch {
            uiEventQueue.emitEvent(event)
        }
    }

    /**
     * Builds source sections the same way onToClicked builds destination sections, but from the
     * source list with the source page title.
     */
    fun onFromClicked() {
        val data = asData(_state.value)

        val sourceSections = mutableListOf<SourceSection.AccountSection>()
        data.source.sections.forEach { section ->
            sourceSections.add(
                SourceSection.AccountSection(
                    sectionHeader = section.header?.let { SourceSection.SectionItem.from(it) },
                    title = section.title ?: "",
                    accounts = section.accounts.map { SourceSection.Account.from(it) },
                    sectionFooter = section.footer?.let { SourceSection.SectionItem.from(it) },
                )
            )
        }

        viewModelScope.launch {
            emitUiEvent(Event.NavigateToSelectSource(data.sourcePageTitle, sourceSections))
        }
    }

    /**
     * The same account may not be both source and destination. For example, with destination A
     * selected, picking A as the source clears the destination. The source error label is
     * recomputed against the current amount.
     */
    fun onSourceSelected(accountId: String) {
        _state.update {
            val data = asData(it)

            val sourceAccount = data.source.findAccountById(accountId)
            val destinationAccount = data.selectedDestinationAccount

            return@update if (sourceAccount != null) {
                data.copy(
                    selectedSourceAccount = sourceAccount,
                    selectedDestinationAccount =
                    if (sourceAccount.id == destinationAccount?.id) {
                        null
                    } else {
                        destinationAccount
                    },
                    selectedSourceErrorLabel =
                    getSelectedSourceErrorLabel(
                        selectedSourceAccount = sourceAccount,
                        selectedAmount = data.selectedAmount
                    )
                )
            } else {
                // An id that is not in the loaded source list replaces the whole screen with
                // Error.
                loge("Couldn't find selected source account with id $accountId")
                State.Error("", null)
            }
        }
    }

    /**
     * Mirrors onSourceSelected. Picking the current source as the destination clears the source,
     * and the source label is then recomputed as null. A successful pick always clears the
     * destination label.
     */
    fun onDestinationSelected(accountId: String) {
        _state.update {
            val data = asData(it)
            val destinationAccount = data.destination.findAccountById(accountId)
            val sourceAccount = data.selectedSourceAccount

            return@update if (destinationAccount != null) {
                val newSource = if (destinationAccount.id == sourceAccount?.id) null else sourceAccount
                data.copy(
                    selectedSourceAccount = newSource,
                    selectedDestinationAccount = destinationAccount,
                    selectedSourceErrorLabel =
                    getSelectedSourceErrorLabel(
                        selectedSourceAccount = newSource,
                        selectedAmount = data.selectedAmount
                    ),
                    selectedDestinationErrorLabel = null
                )
            } else {
                loge("Couldn't find selected destination account with id $accountId")
                State.Error("", null)
            }
        }
    }

    /**
     * The Custom tile does not select anything itself. It opens the keypad seeded with the custom
     * amount and limited by maximumAllowedAmount, and the entered value comes back through
     * onCustomAmountEntered.
     */
    fun onAmountSelected(amount: SelectableAmount) {
        val data = asData(_state.value)

        if (amount is SelectableAmount.Custom) {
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

            // The source label is computed from the source account captured before the update. The
            // amounts list is reset to the canned values plus a zero Custom tile, which drops any
            // custom amount shown earlier.
            _state.update {
                val selectedSourceErrorLabel = getSelectedSourceErrorLabel(
                    selectedSourceAccount = data.selectedSourceAccount,
                    selectedAmount = amount
                )
                return@update asData(it).copy(
                    amounts = cannedAmounts.add(SelectableAmount.Custom(BigDecimal.ZERO)),
                    selectedAmount = amount,
                    selectedSourceErrorLabel = selectedSourceErrorLabel
                )
            }
        }
    }

    /**
     * Handles the value returned from the keypad.
     */
    fun onCustomAmountEntered(amountEntered: BigDecimal) {
        _state.update {
            val data = asData(it)
            val customAmount = SelectableAmount.Custom(amountEntered)
            // If the user enters 0 while a custom amount is selected, the selection is cleared to
            // null. If they enter 0 while a canned amount is selected, that canned amount is kept.
            // Any non-zero value is handed to getSelectedCannedAmount to decide the selection.
            val selectedAmount: SelectableAmount? = when {
                amountEntered.isZero() && data.selectedAmount is SelectableAmount.Custom -> null
                amountEntered.isZero() -> data.selectedAmount
                else -> customAmount.getSelectedCannedAmount(analytics)
            }
            val selectedSourceErrorLabel = getSelectedSourceErrorLabel(
                selectedSourceAccount = data.selectedSourceAccount,
                selectedAmount = selectedAmount
            )

            // The amounts list is rebuilt from the entered custom amount and the resolved
            // selection, so the grid reflects what was just typed.
            return@update data.copy(
                amounts = customAmount.getCannedAmounts(selectedAmount),
                selectedAmount = selectedAmount,
                selectedSourceErrorLabel = selectedSourceErrorLabel
            )
        }
    }

    /**
     * Used only by validateSelectedValues. A missing account gets the select-a-balance message,
     * and a chosen account clears its label.
     */
    private fun getSelectedAccountError(account: AccountDTO?): UiMessage? {
        return when (account) {
            null -> UiMessage(R.string.money_v2_select_a_balance_message)
            else -> null
        }
    }

    /**
     * Removes the handled event from the queue. The public state then carries whatever event comes
     * next.
     */
    fun clearEvent(id: Long) {
        viewModelScope.launch {
            uiEventQueue.clearEvent(id)
        }
    }

    fun onNoteClicked() {
        emitUiEvent(Event.NavigateAddNote(asData(_state.value).note))
    }

    /**
     * The text is passed through orNullIf with isBlank as the test before it is stored.
     */
    fun onNoteChanged(note: String) {
        _state.update {
            asData(it).copy(
                note = note.orNullIf { value -> value.isBlank() }
            )
        }
    }

    /**
     * The !! requires a family-balance account with a child card to be selected on either side.
     * The button is only visible under that same condition.
     */
    fun onPictureClicked() {
        emitUiEvent(
            Event.NavigateAddPicture(
                cardId = resolveCardId(_state.value)!!,
                currentPictureInfo = asData(_state.value).pictureInfo
            )
        )
    }

    fun onPictureChanged(pictureInfo: PictureInfo?) {
        _state.update {
            asData(it).copy(pictureInfo = pictureInfo)
        }
    }

    /**
     * When both sides are family balances, the destination's child card is used ahead of the
     * source's. Any other account type adds nothing.
     */
    private fun resolveCardId(state: State): Int? {
        val data = asData(state)
        val destinationCardId = (data.selectedDestinationAccount as? AccountDTO.FamilyBalance)?.childCardId?.toInt()
        val sourceCardId = (data.selectedSourceAccount as? AccountDTO.FamilyBalance)?.childCardId?.toInt()
        return destinationCardId ?: sourceCardId
    }

    /**
     * Only hides the sheet. The stored instantFunds response is kept.
     */
    fun dismissBottomSheet() {
        _state.update {
            asData(it).copy(
                bottomSheetInfo = null
            )
        }
    }

    fun dismissDialog() {
        _state.update {
            asData(it).copy(dialog = null)
        }
    }

    /**
     * This is the single entry point for sending money. It is called from the UI, and again with
     * skipInstantFundsVerification set to true after a funding account is confirmed or 3DS
     * succeeds. walletFundingAccount, nonce and threeDSAuthId are only passed on those repeat
     * calls.
     */
    fun initiateTransaction(
        skipInstantFundsVerification: Boolean = false,
        walletFundingAccount: WalletFundingAccount? = null,
        nonce: String? = null,
        threeDSAuthId: String? = null
    ) {
        val data = asData(_state.value)

        val selectedAmount = data.selectedAmount?.amount
        val selectedSourceAccount = data.selectedSourceAccount
        val selectedDestinationAccount = data.selectedDestinationAccount

        // When any of the three selections is missing, no request is made and the missing pieces
        // are reported instead.
        if (selectedSourceAccount != null && selectedDestinationAccount != null && selectedAmount != null) {
            when {
                // An insufficient-funds label already on screen blocks the submit and shakes the
                // UI.
                data.selectedSourceErrorLabel != null -> emitUiEvent(Event.InsufficientFundsShakeAnimation)
                skipInstantFundsVerification || hasEnoughFunds(selectedSourceAccount, selectedAmount) -> {
                    val note = data.note
                    val pictureInfo = data.pictureInfo
                    val attachments = pictureInfo?.uuid

                    var walletFunding: WalletFunding? = null

                    // Wallet funding is only attached when a funding account was chosen and the
                    // source is a prepaid parent account.
                    if (walletFundingAccount != null && selectedSourceAccount is AccountDTO.PrepaidParentAccount) {
                        // The funding covers only the gap. For example, with 50 selected and an
                        // eligible balance of 30, it requests 20 USD from the chosen account.
                        val shortAmount =
                            selectedAmount.subtract(selectedSourceAccount.eligibleBalance.value)
                        walletFunding = WalletFunding(
                            SourceDestination.fromAccount(walletFundingAccount.account),
                            SourceDestination(
                                walletFundingAccount.parentWalletFinancialInstrumentId,
                                selectedSourceAccount.name,
                                selectedSourceAccount.type
                            ),
                            AmountDTO(
                                "USD",
                                shortAmount
                            ),
                            walletFundingAccount.account.getFundsType(
                                shortAmount
                            ),
                            nonce,
                            threeDSAuthId
                        )
                    }
                    submitTransaction(
                        selectedSourceAccount,
                        selectedDestinationAccount,
                        selectedAmount,
                        note,
                        attachments,
                        walletFunding
                    )
                }
                else -> {
                    // This branch is reached only when hasEnoughFunds was false, which happens
                    // only for a prepaid parent account. The shortfall is then fetched as
                    // instant-funding options instead of being submitted.
                    val shortAmount = selectedAmount.subtract(
                        (selectedSourceAccount as AccountDTO.HasEligibleBalance).eligibleBalance.value
                    )
                    fetchInstantFunds(selectedSourceAccount, shortAmount, InstantFundsType.WALLET_SHORT_ALL)
                }
            }
        } else {
            validateSelectedValues(data)
        }
    }

    /**
     * Any account that is not a prepaid parent account counts as funded here, because its
     * shortfall is caught earlier by getSelectedSourceErrorLabel. A prepaid account passes when
     * the amount is no more than its eligible balance, so 30 against 30 passes.
     */
    private fun hasEnoughFunds(
        account: AccountDTO?,
        selectedAmount: BigDecimal
    ) = account !is AccountDTO.PrepaidParentAccount || selectedAmount <= account.eligibleBalance.value

    fun clickContactSupport() {
        emitUiEvent(Event.ClickContactSupport)
    }

    /**
     * Called after the minimum-load dialog. It clears the selected amount and closes both the
     * sheet and the dialog, so the user must pick a new amount.
     */
    fun onConfirmMinimumLoadLimit() {
        _state.update {
            asData(it).copy(
                amounts = cannedAmounts.add(SelectableAmount.Custom(BigDecimal.ZERO)),
                selectedAmount = null,
                bottomSheetInfo = null,
                dialog = null
            )
        }
    }

    /**
     * amountDifference is the shortfall to cover. type decides whether an empty result shows the
     * add-card sheet or an error toast.
     */
    private fun fetchInstantFunds(
        sourceAccount: AccountDTO,
        amountDifference: BigDecimal,
        type: InstantFundsType
    ) {
        // Any open sheet is hidden while the request runs.
        _state.update {
            asData(it).copy(requestInProgress = true, bottomSheetInfo = null)
        }
        viewModelScope.launch {
            repository.getInstantFunds(
                amountDifference,
                type
            ).onFailure { exception ->
                loge("Error fetching instant funds. Reason: ${exception.message}")
                emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
                _state.update {
                    asData(it).copy(requestInProgress = false)
                }
            }.onSuccess { response ->
                when (response) {
                    is InstantFundsResponse.Failure -> {
                        // A business failure is shown as the source error label, using the
                        // server's message. While that label is set, initiateTransaction will only
                        // shake the UI.
                        logw("Instant funds request failed. Reason: ${response.message}")
                        logApiError(sourceAccount, response.message)
                        _state.update {
                            asData(it).copy(
                                selectedSourceErrorLabel = UiMessage(response.message),
                                requestInProgress = false
                            )
                        }
                    }
                    is InstantFundsResponse.Success -> {
                        val instantFunds = response.instantFunds
                        // InstantFundItem.fromAccount receives true only for the first item. That
                        // same first item's id is the initial selectedId.
                        val bottomSheetInfo = if (instantFunds.items.isNotEmpty()) {
                            val items = instantFunds.items
                                .mapIndexed { index, item -> InstantFundItem.fromAccount(item, index == 0) }
                                .toPersistentList()

                            // The viewed analytics event is only sent for the wallet-short request
                            // made by initiateTransaction.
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
                        } else {
                            // An empty list becomes an add-card sheet only for the upgrade request
                            // made after a contingency. Otherwise it shows a generic error and no
                            // sheet.
                            if (type == InstantFundsType.INSTANT_UPGRADE_MOVE_MONEY) {
                                BottomSheetInfo.AddInstantFundsCard(
                                    title = instantFunds.title,
                                    message = instantFunds.message,
                                    primaryCtaText = instantFunds.primaryCtaText,
                                    secondaryCtaText = instantFunds.secondaryCtaText,
                                    loading = false
                                )
                            } else {
                                loge("Instant funds is empty")
                                emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
                                null
                            }
                        }
                        // The response is stored even when no sheet is shown. onConfirmInstantFund
                        // and onThreeDSResult look the selected item up in it.
                        _state.update {
                            asData(it).copy(
                                requestInProgress = false,
                                instantFunds = instantFunds,
                                bottomSheetInfo = bottomSheetInfo
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only moves the selection inside a SelectInstantFunds sheet. If the current sheet is of
     * another kind, the safe cast yields null and the sheet is removed.
     */
    fun onInstantFundsItemSelected(item: InstantFundItem) {
        _state.update {
            val data = asData(it)
            data.copy(
                bottomSheetInfo = (data.bottomSheetInfo as? BottomSheetInfo.SelectInstantFunds)?.copy(selectedId = item.id)
            )
        }
    }

    /**
     * Must only be called while a SelectInstantFunds sheet is open, because the cast below throws
     * for any other sheet or none.
     */
    fun onConfirmInstantFund(selectedDebitCardId: String) {
        val data = asData(_state.value)
        val bottomSheetInfo = data.bottomSheetInfo as BottomSheetInfo.SelectInstantFunds
        val instantFunds = data.instantFunds
        val selectedAccount = instantFunds?.items?.firstOrNull { it.id == selectedDebitCardId }

        when {
            selectedAccount == null || instantFunds == null -> {
                loge("Failed to wallet fund. Couldn't find account with id $selectedDebitCardId")
                emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
            }
            // Before funding is attempted, the chosen card is checked against the short amount
            // stored in the sheet.
            selectedAccount.isBelowMinimumLoadLimit(bottomSheetInfo.shortAmount) -> {
                // If the server sends no minimum-limit dialog texts, each of them falls back to an
                // empty string.
                _state.update {
                    data.copy(
                        dialog = Dialog.MinimumLoadLimit(
                            title = UiMessage(instantFunds.minimumLimitDialog?.title ?: ""),
                            description = UiMessage(instantFunds.minimumLimitDialog?.subtitle ?: ""),
                            ctaText = UiMessage(instantFunds.minimumLimitDialog?.confirmCta ?: "")
                        )
                    )
                }
            }
            else -> {
                // The sheet shows loading while the transfer is retried with the chosen card.
                // Failure paths in submitTransaction clear the sheet again.
                _state.update {
                    data.copy(bottomSheetInfo = bottomSheetInfo.copy(loading = true))
                }
                initiateTransaction(
                    skipInstantFundsVerification = true,
                    walletFundingAccount = WalletFundingAccount(
                        parentWalletFinancialInstrumentId = instantFunds.parentWalletFinancialInstrumentId,
                        account = selectedAccount
                    )
                )
            }
        }
    }

    /**
     * Opens the add-card screen and closes the sheet.
     */
    fun onAddInstantFunds() {
        viewModelScope.launch {
            emitUiEvent(Event.NavigateToAddInstantFund)
            dismissBottomSheet()
        }
    }

    /**
     * Finds the funding account through the sheet's selectedId. The sheet must therefore still be
     * a SelectInstantFunds with instantFunds loaded when the 3DS flow returns.
     */
    internal fun onThreeDSResult(threeDSResult: ThreeDSResult) {
        val data = asData(_state.value)
        val bottomSheetInfo = data.bottomSheetInfo as? BottomSheetInfo.SelectInstantFunds
        val instantFunds = data.instantFunds
        val selectedAccount = instantFunds?.items?.firstOrNull { it.id == bottomSheetInfo?.selectedId }

        if (selectedAccount == null || instantFunds == null) {
            loge("Failed to wallet fund. Couldn't find account with id ${bottomSheetInfo?.selectedId}")
            emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
        } else {
            when (threeDSResult) {
                is ThreeDSResult.Success -> {
                    // Retries the same funding path as onConfirmInstantFund, now with the 3DS
                    // nonce and auth id, which end up in WalletFunding.
                    initiateTransaction(
                        skipInstantFundsVerification = true,
                        walletFundingAccount = WalletFundingAccount(
                            parentWalletFinancialInstrumentId = instantFunds.parentWalletFinancialInstrumentId,
                            account = selectedAccount
                        ),
                        nonce = threeDSResult.nonce,
                        threeDSAuthId = threeDSResult.threeDSAuthId
                    )
                }
                is ThreeDSResult.Failure -> {
                    loge("Error submitting transaction. Reason: ${threeDSResult.error.message}")
                    // On a 3DS failure the progress flag is cleared and the sheet is closed before
                    // the error toast is shown.
                    _state.update {
                        asData(it).copy(requestInProgress = false, bottomSheetInfo = null)
                    }
                    emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
                }
            }
        }
    }

    /**
     * A missing amount is reported first, as a dialog. Missing accounts are only flagged once an
     * amount is selected. With everything present, nothing happens.
     */
    private fun validateSelectedValues(data: State.Data) {
        when {
            data.selectedAmount == null -> _state.update {
                asData(it).copy(
                    dialog = Dialog.AmountNotSelected(
                        title = UiMessage(R.string.money_v2_dialog_select_amount_title),
                        description = UiMessage(R.string.money_v2_dialog_select_amount_message),
                        ctaText = UiMessage(R.string.money_v2_dialog_cta_ok_button_text)
                    )
                )
            }
            data.selectedSourceAccount == null || data.selectedDestinationAccount == null -> {
                _state.update {
                    asData(it).copy(
                        selectedSourceErrorLabel = getSelectedAccountError(data.selectedSourceAccount),
                        selectedDestinationErrorLabel = getSelectedAccountError(data.selectedDestinationAccount)
                    )
                }
                emitUiEvent(Event.InsufficientFundsShakeAnimation)
            }
        }
    }

    /**
     * The selection labels are cleared and requestInProgress is set before the request, and every
     * failure branch turns that flag back off.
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
            asData(it).copy(
                selectedSourceErrorLabel = null,
                selectedDestinationErrorLabel = null,
                requestInProgress = true
            )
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
            ).onFailure { exception ->
                loge("Error submitting transaction. Reason: ${exception.message}")
                logApiError(sourceAccount, exception.message.orEmpty())
                _state.update {
                    asData(it).copy(requestInProgress = false, bottomSheetInfo = null)
                }
                emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
            }.onSuccess { response ->
                when (response) {
                    is FulfillmentResponse.Completed -> {
                        // On success, requestInProgress is left set, because the UI is told to
                        // finish with a success result.
                        emitUiEvent(
                            Event.FinishCompleted(
                                MoveMoneyResult.Success(
                                    amount = amount,
                                    sourceAccount = sourceAccount.name,
                                    destinationAccount = destinationAccount.name,
                                    message = response.message
                                )
                            )
                        )
                    }
                    is FulfillmentResponse.Rejected -> {
                        logw("Fulfillment status was Rejected. Reason: ${response.message}")
                        logApiError(sourceAccount, response.message)
                        _state.update {
                            asData(it).copy(requestInProgress = false, bottomSheetInfo = null)
                        }
                        // A rejection shows the server's own message, not the generic error.
                        emitUiEvent(Event.ShowErrorToast(UiMessage(response.message)))
                    }
                    is FulfillmentResponse.ContingencyThrown -> {
                        // A CONFIRM_3DS contingency either starts the 3DS flow or, with the
                        // debitCardLoad3DS toggle off, fails with a generic error. Any other
                        // contingency type goes to handleContingency.
                        when (response.contingencyType) {
                            "CONFIRM_3DS" -> if (debitCardLoad3DSEnabled().not()) {
                                loge("Fulfillment status was ContingencyThrown with CONFIRM_3DS but" +
                                        "3DS flow is disabled on client")
                                _state.update {
                                    asData(it).copy(requestInProgress = false, bottomSheetInfo = null)
                                }
                                emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
                            } else {
                                handleDebitCard3DS(amount, response)
                            }
                            else -> {
                                handleContingency(response, sourceAccount, walletFunding)
                            }
                        }
                    }
                    else -> {
                        // Any other fulfillment status still finishes the screen, but with an Info
                        // result that carries the server message.
                        logi("Fulfillment status was ${response.toName()}. Reason: ${response.message}")
                        logApiError(sourceAccount, response.message)
                        emitUiEvent(
                            Event.FinishCompleted(
                                MoveMoneyResult.Info(
                                    amount = amount,
                                    sourceAccount = sourceAccount.name,
                                    destinationAccount = destinationAccount.name,
                                    message = response.message
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Retries the funding by fetching instant-upgrade options for the amount that was being
     * wallet-funded. When that list comes back empty, fetchInstantFunds shows the add-card sheet.
     */
    private fun handleContingency(
        response: FulfillmentResponse,
        sourceAccount: AccountDTO,
        walletFunding: WalletFunding?
    ) {
        logw("Fulfillment status was ContingencyThrown. Reason: ${response.message}")
        logApiError(sourceAccount, response.message)

        // A contingency on a transfer made without wallet funding has no amount to fund, so it
        // ends with a generic error.
        if (walletFunding != null) {
            fetchInstantFunds(sourceAccount, walletFunding.amount.value, InstantFundsType.INSTANT_UPGRADE_MOVE_MONEY)
        } else {
            loge("Tried to fetch instant funds but wallet funding was null")
            _state.update { asData(it).copy(requestInProgress = false, bottomSheetInfo = null) }
            emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
        }
    }

    /**
     * The UI needs a processor client token to start 3DS. A missing nonce is sent as an empty
     * string.
     */
    private fun handleDebitCard3DS(amount: BigDecimal, response: FulfillmentResponse.ContingencyThrown) {
        viewModelScope.launch {
            repository.fetchProcessorClientToken()
                .onFailure { exception ->
                    loge("Couldn't fetch client token. Reason: ${exception.message}")
                }
                .getOrNull()
                ?.let { clientToken ->
                    emitUiEvent(Event.Initiate3DSFlow(clientToken, amount, response.nonce.orEmpty()))
                } ?: run {
                    // This block runs both when the token request fails and when it succeeds
                    // without a token, because getOrNull yields null in both cases.
                    loge("Response doesn't contain client token")
                    _state.update {
                        asData(it).copy(requestInProgress = false, bottomSheetInfo = null)
                    }
                    emitUiEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
                }
        }
    }

    /**
     * Controls whether a CONFIRM_3DS contingency is handled at all.
     */
    private fun debitCardLoad3DSEnabled(): Boolean =
        featureToggleProvider.isFeatureToggleEnabled(MoneyMoveFeatureToggles.debitCardLoad3DS)

    /**
     * Prepaid parent accounts are left out here, because their shortfall goes through instant
     * funds in initiateTransaction. Producing a label also sends analytics and a haptics event, so
     * each call that returns a label has those side effects.
     */
    fun getSelectedSourceErrorLabel(
        selectedSourceAccount: AccountDTO?,
        selectedAmount: SelectableAmount?
    ): UiMessage? {
        return if (
            selectedSourceAccount != null &&
            selectedSourceAccount !is AccountDTO.PrepaidParentAccount &&
            selectedAmount != null &&
            !selectedSourceAccount.hasSufficientFunds(selectedAmount.amount)
        ) {
            logInsufficientFundsError(selectedSourceAccount)
            emitUiEvent(Event.RunHapticsFeedback)
            UiMessage(R.string.money_v2_insufficient_funds_message)
        } else {
            null
        }
    }

    /**
     * Records the insufficient-funds label as an error-displayed analytics event for the move
     * flow, keyed by the source account id.
     */
    private fun logInsufficientFundsError(selectedSourceAccount: AccountDTO) {
        MoneyMoveAnalytics.moneyMoveErrorMessageDisplayedEvent(
            analytics,
            "move",
            selectedSourceAccount.id,
            "",
            "insufficient_funds",
            "Insufficient funds"
        )
    }

    /**
     * Reports server-side errors through the same analytics event. Within this class the default
     * empty errorType is always used.
     */
    private fun logApiError(
        selectedSourceAccount: AccountDTO,
        errorMessage: String?,
        errorType: String = ""
    ) {
        MoneyMoveAnalytics.moneyMoveErrorMessageDisplayedEvent(
            analytics,
            "move",
            selectedSourceAccount.id,
            "",
            errorType,
            errorMessage
        )
    }

    /**
     * Supplies the four values known only at navigation time. The remaining constructor
     * dependencies are not parameters of create.
     */
    interface Factory : AssistedViewModelFactory {
        fun create(
            childId: String,
            sourceRuleId: String,
            operationDirection: String,
            savedStateHandle: SavedStateHandle
        ): MoveMoneyViewModel
    }
}
