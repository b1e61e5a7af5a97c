/*
 * Drives a money-transfer screen: it loads screen details from the repository, holds the source
 * account, destination account, amount, note and picture the user picks, and then submits the
 * transfer. All mutable data lives in one MutableStateFlow. The public state flow merges it with
 * the next pending UI event and recomputes the button, picture and footer fields. Each user
 * handler casts the current state to Loaded, so these handlers must only run after loadInfo has
 * produced a Loaded state. Every account or amount change recomputes validation errors and
 * disclaimers together, so the error labels and the enabled state of the button stay consistent.
 */
package me.greenlight.movemoney.v3.transfer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import me.greenlight.common.extensions.isZero
import me.greenlight.common.extensions.orNullIf
import me.greenlight.common.utils.GLLog
import me.greenlight.dagger.compose.AssistedViewModelFactory
import me.greenlight.movemoney.R
import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.movemoney.ui.amountgrid.cannedAmounts
import me.greenlight.movemoney.ui.picture.PictureInfo
import me.greenlight.movemoney.v2.MoveMoneyResult
import me.greenlight.movemoney.v2.analytics.MoneyMoveAnalytics
import me.greenlight.movemoney.v2.data.FundsType
import me.greenlight.movemoney.v3.transfer.selectaccount.AccountRole
import me.greenlight.movemoney.v3.transfer.selectaccount.AccountsSection
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectableAccount
import me.greenlight.platform.foundation.Analytics
import me.greenlight.ui.event.UiEventQueue
import me.greenlight.ui.util.UiMessage
import java.math.BigDecimal

class TransferMoneyViewModel
/**
 * The repository and analytics come from the dependency graph. The intent, target user id and
 * SavedStateHandle are supplied per screen through the assisted Factory.
 */
@AssistedInject
constructor(
    private val repository: TransferMoneyRepository,
    private val analytics: Analytics,
    @Assisted private val intent: TransferIntent?,
    @Assisted private val targetUserId: String?,
    @Assisted private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    // Assisted factory that the dependency framework implements. It also extends
    // AssistedViewModelFactory so this view model can be created through that shared factory type
    // with its runtime arguments.
    @AssistedFactory
    interface Factory : AssistedViewModelFactory {
        fun create(
            intent: TransferIntent?,
            targetUserId: String?,
            savedStateHandle: SavedStateHandle,
        ): TransferMoneyViewModel
    }

    // Direction of money relative to external accounts, as worked out by getTransactionType.
    // Deposit and Internal choose which limit disclaimers apply.
    enum class TransactionType {
        Withdrawal,
        Internal,
        Deposit,
        Unknown,
    }

    // Wraps the injected Analytics for the tracking calls made during validation, limit checks and
    // submit failures.
    private val transferAnalytics = TransferAnalytics(analytics)
    // Holds pending one-shot UI events such as navigation, toasts, haptics and shakes. The current
    // event is folded into the exposed state, and the UI removes it through clearEvent.
    private val uiEventQueue = UiEventQueue()

    // Starts in Loading with an empty first argument and no event. loadInfo later replaces it with
    // Error, Ineligible or Loaded.
    private val _state = MutableStateFlow<TransferMoneyState>(TransferMoneyState.Loading("", null))
    // Every exposed state carries the queue's current event, cast to TransferMoneyEvent, or null
    // when the event is of another type. The flow keeps running for 5000 ms after the last
    // subscriber leaves and starts from whatever _state held when this property was built.
    val state: StateFlow<TransferMoneyState> =
        combine(
            _state,
            uiEventQueue.event,
        ) { state, event ->
            when (state) {
                is TransferMoneyState.Loading -> state.copy(event = event as? TransferMoneyEvent)
                is TransferMoneyState.Error -> state.copy(event = event as? TransferMoneyEvent)
                is TransferMoneyState.Loaded -> {
                    // For Loaded, three fields are derived on each emission rather than trusted
                    // from _state. The button is enabled only when every disclaimer allows
                    // transfer. The picture option shows only when a card id resolves. The footer
                    // text follows the selected accounts and amount.
                    state.copy(
                        event = event as? TransferMoneyEvent,
                        ctaLabelEnabled = ctaEnabled(state.disclaimers),
                        showAddPicture = resolveCardId(state) != null,
                        footerDisclaimerText = getFooterDisclaimerText(state),
                    )
                }
                is TransferMoneyState.Ineligible -> state.copy(event = event as? TransferMoneyEvent)
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _state.value)

    // Loading starts as soon as the view model is built, so no explicit call is needed for the
    // first load.
    init {
        loadInfo()
    }

    // Fetches screen details once and turns the result into one of the screen states. A failure
    // becomes Error. An Ineligible response becomes Ineligible. A SummaryDetail becomes Loaded,
    // after which any preselected accounts are applied.
    private fun loadInfo() {
        viewModelScope.launch {
            repository.getScreenDetails(intent, targetUserId)
                .onFailure {
                    GLLog.e(TAG, "Error loading transfer money info. Reason: $it")
                    _state.update { TransferMoneyState.Error("", null) }
                }.onSuccess { response ->
                    if (response !is TransferMoneyDTO.SummaryResponse.SummaryDetail) {
                        // Copies the server-provided title, subtitle, body, highlighted phone
                        // number and button straight into the Ineligible state.
                        if (response is TransferMoneyDTO.SummaryResponse.Ineligible) {
                            GLLog.w(TAG, "User is ineligible to transfer money")
                            _state.update {
                                TransferMoneyState.Ineligible(
                                    "",
                                    null,
                                    title = response.title,
                                    subtitle = response.subtitle,
                                    body = response.body,
                                    highlightedPhoneNumber = response.highlightedPhoneNumber,
                                    cta = response.cta,
                                )
                            }
                        }
                        // A response that is neither SummaryDetail nor Ineligible reaches this
                        // return without updating the state.
                        return@onSuccess
                    }

                    // Looks up preselected ids only to seed the first disclaimer list. If an id
                    // matches nothing, that side stays null.
                    val sourceAccount = response.selectedSourceId?.let { response.sourceSections.find(it) }
                    val destinationAccount = response.selectedDestinationId?.let { response.destinationSections.find(it) }
                    // The amount is null at this point, so only limits that ignore the amount can
                    // contribute here: account-level disclaimers and the withdrawal limit of an
                    // external bank destination.
                    val disclaimers = calculateDisclaimers(null, sourceAccount, destinationAccount)

                    // Both selected accounts are written as null on purpose. The onAccountSelected
                    // calls below then see a change, so their error checks run instead of
                    // returning a cached error.
                    _state.update {
                        TransferMoneyState.Loaded(
                            pageTitle = response.pageTitle,
                            event = null,
                            cannedAmounts = cannedAmounts.add(SelectableAmount.Custom(BigDecimal.ZERO)).toPersistentList(),
                            selectedAmount = null,
                            selectedSourceAccount = null,
                            sourceAccountSelectable = response.sourceSelectable,
                            sourceAccountPageTitle = response.sourcePageTitle,
                            sourceAccountError = null,
                            selectedDestinationAccount = null,
                            destinationAccountSelectable = response.destinationSelectable,
                            destinationAccountPageTitle = response.destinationPageTitle,
                            destinationAccountError = null,
                            transferLabel = response.unselectedBalanceText,
                            note = null,
                            pictureInfo = null,
                            ctaLabelText = response.ctaText,
                            ctaLabelEnabled = ctaEnabled(disclaimers),
                            isProcessing = false,
                            sourceAccountSections = response.sourceSections.toImmutableList(),
                            destinationAccountSections = response.destinationSections.toImmutableList(),
                            addNotePageTitle = response.addNoteCtaText,
                            keypadPageTitle = response.keypadPageTitle,
                            keypadCtaText = response.keypadCtaText,
                            keypadAllowedAmount = response.keypadAllowedAmount,
                            disclaimerTextInstantLoad = response.disclaimerTextInstantLoad,
                            disclaimerTextGoodFundsLoad = response.disclaimerTextGoodFundsLoad,
                            disclaimerTextWithdrawal = response.disclaimerTextWithdrawal,
                            dialog = null,
                            disclaimers = disclaimers,
                            showAddPicture = false,
                            footerDisclaimerText = null,
                        )
                    }

                    // These calls must come after the update above, because onAccountSelected
                    // casts _state to Loaded. The source is applied first, then the destination.
                    // If the destination clashes with the preselected source (same id, or both
                    // external), the source is cleared.
                    response.selectedSourceId?.let { onAccountSelected(it, AccountRole.Source) }
                    response.selectedDestinationId?.let { onAccountSelected(it, AccountRole.Destination) }
                }
        }
    }

    // Drops back to Loading before reloading, so the UI shows progress and no stale Loaded data
    // while the fetch runs.
    fun onRefreshClicked() {
        _state.update { TransferMoneyState.Loading("", null) }
        loadInfo()
    }

    fun onFromClicked() {
        navigateToSelectAccount(AccountRole.Source)
    }

    fun onToClicked() {
        navigateToSelectAccount(AccountRole.Destination)
    }

    // Builds the account picker payload for one side. It takes that side's page title and sections
    // and maps each DTO account to a SelectableAccount using the fields of its selection screen.
    // It throws ClassCastException when the state is not Loaded.
    private fun navigateToSelectAccount(accountRole: AccountRole) {
        val loadedState = asLoaded(_state.value)
        val pageTitle =
            when (accountRole) {
                AccountRole.Source -> loadedState.sourceAccountPageTitle
                AccountRole.Destination -> loadedState.destinationAccountPageTitle
            }
        val sections =
            when (accountRole) {
                AccountRole.Source -> loadedState.sourceAccountSections
                AccountRole.Destination -> loadedState.destinationAccountSections
            }
        val uiSections =
            sections.map { section ->
                AccountsSection(
                    title = section.title,
                    items =
                        section.items.map { item ->
                            SelectableAccount(
                                id = item.id,
                                title = item.selectionScreen.title,
                                subtitle = item.selectionScreen.subtitle,
                                badge = item.selectionScreen.badge,
                                image = item.selectionScreen.image,
                            )
                        },
                )
            }

        // Navigation is sent as a one-shot event, not stored in state, so the picker opens once
        // per click.
        emitUiEvent(
            TransferMoneyEvent.NavigateSelectAccount(
                pageTitle = pageTitle,
                accountRole = accountRole,
                accountSections = uiSections,
            ),
        )
    }

    // Entry point for both the picker result and the preselected ids from loadInfo. It looks the
    // id up only within the sections of the given role.
    fun onAccountSelected(
        accountId: String,
        accountRole: AccountRole,
    ) {
        val loadedState = asLoaded(_state.value)
        val account =
            when (accountRole) {
                AccountRole.Source -> loadedState.sourceAccountSections.find(accountId)
                AccountRole.Destination -> loadedState.destinationAccountSections.find(accountId)
            }
        // An unknown id is logged and ignored, leaving the state unchanged.
        if (account == null) {
            GLLog.e(TAG, "Unable to find account id $accountId")
            return
        }

        when (accountRole) {
            AccountRole.Source -> onSourceAccountSelected(account)
            AccountRole.Destination -> onDestinationAccountSelected(account)
        }
    }

    // Applies a new source account and fixes up the destination so the pair stays valid. Errors,
    // disclaimers and haptics are all recomputed from the pair that remains.
    private fun onSourceAccountSelected(account: TransferMoneyDTO.Account) {
        val state = asLoaded(_state.value)
        val selectedAmount = state.selectedAmount

        // Passing ignoreSelectAccountError means that choosing a source never raises the
        // select-a-balance message. With an amount already chosen, the only possible error is
        // insufficient funds. For example, a balance of 20 with an amount of 50 gives that error.
        val sourceAccountError =
            sourceAccountError(
                sourceAccount = account,
                selectedAmount = selectedAmount,
                ignoreSelectAccountError = true,
            )

        val selectedDestinationAccount = state.selectedDestinationAccount

        // Clears the destination when it is the same account as the new source, or when both are
        // external. For example, choosing an external bank as source while another external
        // account is the destination leaves no destination.
        val actualDestinationAccount =
            when {
                selectedDestinationAccount == null -> null
                selectedDestinationAccount.id == account.id -> null
                // If the source and destination are the same type, they can't be sent to each other
                // clear the destination.
                selectedDestinationAccount.isExternal && account.isExternal -> null
                else -> selectedDestinationAccount
            }

        // If the destination was kept, the unchanged check returns its existing error. If it was
        // cleared, ignoreSelectAccountError keeps the null destination from raising the
        // select-a-balance message.
        val destAccountError =
            destinationAccountError(
                destinationAccount = actualDestinationAccount,
                ignoreSelectAccountError = true,
            )
        // Uses the adjusted destination, so a cleared destination no longer adds its limits or
        // disclaimers.
        val disclaimers = calculateDisclaimers(selectedAmount?.amount, account, actualDestinationAccount)

        _state.update {
            // Copies the state read at the start of the method rather than the value passed to the
            // update lambda.
            state.copy(
                selectedSourceAccount = account,
                sourceAccountError = sourceAccountError,
                selectedDestinationAccount = actualDestinationAccount,
                destinationAccountError = destAccountError,
                disclaimers = disclaimers,
            )
        }

        // Emits one haptic event if either side now has an error.
        runHapticIfAnyNotNull(
            sourceAccountError,
            destAccountError,
        )
    }

    // Mirror of onSourceAccountSelected: it applies the destination and clears a source that is
    // the same account or is also external, then recomputes errors and disclaimers.
    private fun onDestinationAccountSelected(account: TransferMoneyDTO.Account) {
        val state = asLoaded(_state.value)

        val destinationAccountError =
            destinationAccountError(
                destinationAccount = account,
                ignoreSelectAccountError = true,
            )

        val selectedSourceAccount = state.selectedSourceAccount

        val actualSelectedSourceAccount =
            when {
                selectedSourceAccount == null -> null
                selectedSourceAccount.id == account.id -> null
                // If the source and destination are the same type, they can't be sent to each other
                // clear the source.
                selectedSourceAccount.isExternal && account.isExternal -> null
                else -> selectedSourceAccount
            }

        // The current amount is passed along, so keeping an existing source rechecks nothing; only
        // a changed source is checked against its balance.
        val sourceAccountError =
            sourceAccountError(
                sourceAccount = actualSelectedSourceAccount,
                selectedAmount = state.selectedAmount,
                ignoreSelectAccountError = true,
            )

        val disclaimers =
            calculateDisclaimers(
                state.selectedAmount?.amount,
                actualSelectedSourceAccount,
                account,
            )

        _state.update {
            state.copy(
                selectedSourceAccount = actualSelectedSourceAccount,
                sourceAccountError = sourceAccountError,
                selectedDestinationAccount = account,
                destinationAccountError = destinationAccountError,
                disclaimers = disclaimers,
            )
        }

        runHapticIfAnyNotNull(
            sourceAccountError,
            destinationAccountError,
        )
    }

    // Returns the error label for a destination. When the account equals the stored selection and
    // forceCheck is false, it returns the stored error unchanged. Otherwise the only error it
    // produces is the select-a-balance message, for a null destination when
    // ignoreSelectAccountError is false.
    private fun destinationAccountError(
        destinationAccount: TransferMoneyDTO.Account?,
        forceCheck: Boolean = false,
        ignoreSelectAccountError: Boolean = false,
    ): UiMessage? {
        val state = asLoaded(_state.value)
        // If the destination hasn't changed, return the same error.
        if (state.selectedDestinationAccount == destinationAccount && !forceCheck) {
            return state.destinationAccountError
        }

        return when {
            destinationAccount == null && !ignoreSelectAccountError -> {
                UiMessage(R.string.transfer_money_select_a_balance_message)
            }

            else -> null
        }
    }

    // Returns the error label for a source, with the same cached shortcut as
    // destinationAccountError when the account is unchanged and forceCheck is false. Otherwise a
    // missing source gives select-a-balance unless that is ignored, and a known balance below the
    // amount gives insufficient funds. A missing balance or a missing amount gives no error.
    private fun sourceAccountError(
        sourceAccount: TransferMoneyDTO.Account?,
        forceCheck: Boolean = false,
        selectedAmount: SelectableAmount?,
        ignoreSelectAccountError: Boolean = false,
    ): UiMessage? {
        val state = asLoaded(_state.value)
        // If the source hasn't changed, return the same error.
        if (state.selectedSourceAccount == sourceAccount && !forceCheck) {
            return state.sourceAccountError
        }

        return when {
            sourceAccount == null && !ignoreSelectAccountError -> {
                UiMessage(R.string.transfer_money_select_a_balance_message)
            }

            // The amount check needs both an amount and a balance; an account without a balance is
            // never flagged as short.
            selectedAmount != null && sourceAccount?.balance != null -> {
                val available = sourceAccount.balance.value
                if (available < selectedAmount.amount) {
                    // Insufficient funds is tracked only when this branch actually runs. The
                    // cached shortcut above returns the old error without tracking again.
                    transferAnalytics.trackInsufficientFundsError(sourceAccount)
                    UiMessage(R.string.transfer_money_insufficient_funds_message)
                } else {
                    null
                }
            }

            else -> {
                null
            }
        }
    }

    // Builds the ordered disclaimer list that drives the button and the messages. The first group
    // holds the computed limit disclaimers, the second holds the source account's own disclaimers,
    // and the third holds the destination's disclaimers plus the withdrawal limit. The groups are
    // concatenated, so a negative disclaimer in a later group still follows every entry of an
    // earlier group.
    private fun calculateDisclaimers(
        selectedAmount: BigDecimal?,
        sourceAccount: TransferMoneyDTO.Account?,
        destinationAccount: TransferMoneyDTO.Account?,
    ): ImmutableList<TransferMoneyDTO.Disclaimer> {
        val withdrawalDisclaimer = withdrawalDisclaimer(destinationAccount)
        val errorDisclaimers =
            listOfNotNull(
                exceededGoodFundsDisclaimer(selectedAmount, sourceAccount),
                internalTransferDisclaimer(selectedAmount, sourceAccount, destinationAccount),
                depositDisclaimer(selectedAmount, sourceAccount, destinationAccount),
                minimumLoadDisclaimer(selectedAmount, sourceAccount, destinationAccount),
                // Insufficient funds is determined/validated by the source and destination
            )
        // Server-supplied disclaimers of each account are always included, even when no amount is
        // chosen.
        val sourceError = sourceAccount?.disclaimers.orEmpty()
        val destinationError = destinationAccount?.disclaimers.orEmpty()

        // sortedBy is stable, so disclaimers of equal priority keep their original order within
        // their group.
        val errorsSorted =
            (
                errorDisclaimers.sortedBy { it.priority() } +
                    sourceError.sortedBy { it.priority() } +
                    (destinationError + listOfNotNull(withdrawalDisclaimer)).sortedBy { it.priority() }
            )

        // Fires on every recalculation, including the first load and each amount or account
        // change, even when the list is empty.
        transferAnalytics.trackErrorMessagesShown(
            amount = selectedAmount,
            sourceAccount = sourceAccount,
            destinationAccount = destinationAccount,
            disclaimers = errorsSorted,
        )

        return errorsSorted.toImmutableList()
    }

    // Maps the server style string to a sort key: negative is 0, warning 1, secondary 2, and any
    // other style, including unknown ones, 3, so more severe styles come first.
    private fun TransferMoneyDTO.Disclaimer.priority(): Int =
        when (style) {
            "negative" -> 0
            "warning" -> 1
            "secondary" -> 2
            else -> 3
        }

    // Applies regardless of transaction type. It takes the larger of the two minimum load limits
    // and returns that limit's disclaimer when the amount is strictly below it. For example, with
    // minimums of 10 and 25 and an amount of 15, the disclaimer comes from the 25 limit.
    private fun minimumLoadDisclaimer(
        selectedAmount: BigDecimal?,
        sourceAccount: TransferMoneyDTO.Account?,
        destinationAccount: TransferMoneyDTO.Account?,
    ): TransferMoneyDTO.Disclaimer? {
        if (selectedAmount == null) return null

        val highestLimit =
            listOfNotNull(
                sourceAccount?.minimumLoadLimit,
                destinationAccount?.minimumLoadLimit,
            ).maxByOrNull { it.amount.value }

        return highestLimit
            ?.takeIf { selectedAmount < it.amount.value }
            ?.disclaimer
    }

    // Only for a deposit, meaning an external source into an internal destination. It takes the
    // smaller of the two maximum deposit limits and returns that limit's disclaimer when the
    // amount is strictly above it. For example, with limits of 1000 and 500 and an amount of 600,
    // the 500 limit's disclaimer is returned.
    private fun depositDisclaimer(
        selectedAmount: BigDecimal?,
        sourceAccount: TransferMoneyDTO.Account?,
        destinationAccount: TransferMoneyDTO.Account?,
    ): TransferMoneyDTO.Disclaimer? {
        if (selectedAmount == null) return null

        val transactionType = getTransactionType(sourceAccount, destinationAccount)
        if (transactionType != TransactionType.Deposit) return null

        val maximumDepositLimit =
            listOfNotNull(
                sourceAccount?.maximumDepositLimit,
                destinationAccount?.maximumDepositLimit,
            ).minByOrNull { it.amount.value }

        // Take the smallest of the two values
        return maximumDepositLimit
            ?.takeIf { selectedAmount > it.amount.value }
            ?.disclaimer
    }

    // Same min-of-limits rule as depositDisclaimer, but over the maximum transfer limits and only
    // when both accounts are internal. An amount equal to the smaller limit passes.
    private fun internalTransferDisclaimer(
        selectedAmount: BigDecimal?,
        sourceAccount: TransferMoneyDTO.Account?,
        destinationAccount: TransferMoneyDTO.Account?,
    ): TransferMoneyDTO.Disclaimer? {
        if (selectedAmount == null) return null

        // Only check the transfer limits if it is an internal transfer
        val transactionType = getTransactionType(sourceAccount, destinationAccount)
        if (transactionType != TransactionType.Internal) return null

        val maximumTransferLimit =
            listOfNotNull(
                sourceAccount?.maximumTransferLimit,
                destinationAccount?.maximumTransferLimit,
            ).minByOrNull { it.amount.value }

        // Take the smallest of the two values
        return maximumTransferLimit
            ?.takeIf { selectedAmount > it.amount.value }
            ?.disclaimer
    }

    // Classifies by the isExternal flags: both internal is Internal, external to internal is
    // Deposit, and internal to external is Withdrawal. A missing account, or both accounts
    // external, gives Unknown, which disables the deposit and internal limit checks.
    private fun getTransactionType(
        sourceAccount: TransferMoneyDTO.Account?,
        destinationAccount: TransferMoneyDTO.Account?,
    ) = if (sourceAccount == null || destinationAccount == null) {
        TransactionType.Unknown
    } else if (!sourceAccount.isExternal && !destinationAccount.isExternal) {
        TransactionType.Internal
    } else if (sourceAccount.isExternal && !destinationAccount.isExternal) {
        TransactionType.Deposit
    } else if (!sourceAccount.isExternal && destinationAccount.isExternal) {
        TransactionType.Withdrawal
    } else {
        TransactionType.Unknown
    }

    // Adds the withdrawal limit disclaimer whenever the destination is an external bank account,
    // whatever the amount. Whether the amount actually exceeds that limit is checked only when the
    // button is pressed, in amountExceedsWithdrawalLimit.
    private fun withdrawalDisclaimer(destinationAccount: TransferMoneyDTO.Account?): TransferMoneyDTO.Disclaimer? {
        // Nothing to do
        if (destinationAccount == null) return null

        return destinationAccount.maximumWithdrawalLimit
            ?.takeIf { isWithdrawal(destinationAccount) }
            ?.disclaimer
    }

    // Returns the source's good-funds disclaimer once the amount is strictly above its good-funds
    // limit, tracking the exceeded limit each time. A source with no limit, or a limit without a
    // disclaimer, never yields one.
    private fun exceededGoodFundsDisclaimer(
        selectedAmount: BigDecimal?,
        selectedSourceAccount: TransferMoneyDTO.Account?,
    ): TransferMoneyDTO.Disclaimer? {
        // Nothing to do
        if (selectedAmount == null || selectedSourceAccount == null) return null

        val goodFundsLimit = selectedSourceAccount.goodFundsLimit ?: return null
        val disclaimer = goodFundsLimit.disclaimer ?: return null

        if (selectedAmount <= goodFundsLimit.amount.value) return null

        transferAnalytics.trackLoadLimitExceededError(
            amount = selectedAmount,
            sourceAccount = selectedSourceAccount,
        )
        return disclaimer
    }

    // True when no disclaimer blocks the transfer, including when the list is empty.
    private fun ctaEnabled(disclaimers: List<TransferMoneyDTO.Disclaimer>): Boolean = disclaimers.all { it.allowsTransfer }

    /**
     * Withdrawal flow is when money moves to an external bank account
     */
    private fun isWithdrawal(destinationAccount: TransferMoneyDTO.Account) =
        destinationAccount.isExternal && destinationAccount.type == "BANK_ACCOUNT"

    // Handles the keypad result. It works out which amount is selected, rebuilds the canned amount
    // list around it, and rechecks the source balance and the disclaimers, all within one state
    // update.
    fun onCustomAmountEntered(amountEntered: BigDecimal) {
        _state.update { state ->
            val loadedState = asLoaded(state)
            val customAmount = SelectableAmount.Custom(amountEntered)

            // Zero while a custom amount is selected means the user cleared the value, so the
            // selection is dropped.
            val isTypingAmount = amountEntered.isZero() && loadedState.selectedAmount is SelectableAmount.Custom
            // Zero while a canned amount or nothing is selected keeps the current selection
            // unchanged.
            val resetSlectedCannedAmountAfterDelete = amountEntered.isZero()
            val alreadySelectedCustomAmount = loadedState.selectedAmount
            val isSourceSelected = loadedState.selectedSourceAccount != null
            val newSelectedCannedAmount =
                when {
                    isTypingAmount -> null
                    // after all of the digits are deleted they wont have selected any canned amount
                    // therefore do not set all of them as unselected
                    resetSlectedCannedAmountAfterDelete -> alreadySelectedCustomAmount
                    else -> customAmount.getSelectedCannedAmount()
                }

            val newCannedAmounts = customAmount.getCannedAmounts(newSelectedCannedAmount)

            // forceCheck is true only when a source exists. With no source, the stored null equals
            // the passed null, so the cached error comes back and select-a-balance is not raised
            // here.
            val sourceAccountError =
                sourceAccountError(
                    sourceAccount = loadedState.selectedSourceAccount,
                    selectedAmount = newSelectedCannedAmount,
                    forceCheck = isSourceSelected,
                )
            // Disclaimers use the resolved selection, so clearing the amount also removes every
            // amount-based limit disclaimer.
            val disclaimers =
                calculateDisclaimers(
                    newSelectedCannedAmount?.amount,
                    loadedState.selectedSourceAccount,
                    loadedState.selectedDestinationAccount,
                )

            loadedState.copy(
                cannedAmounts = newCannedAmounts,
                selectedAmount = newSelectedCannedAmount,
                sourceAccountError = sourceAccountError,
                disclaimers = disclaimers,
            )
        }
    }

    // A Custom entry opens the keypad and leaves the state untouched; the value comes back through
    // onCustomAmountEntered. Any other entry becomes the selected amount at once, and the source
    // balance and disclaimers are rechecked.
    fun onAmountClicked(selectedAmount: SelectableAmount) {
        if (selectedAmount is SelectableAmount.Custom) {
            MoneyMoveAnalytics.cannedAmountSelectedEvent(analytics, "Other")

            val loadedState = asLoaded(_state.value)

            // Passes the custom amount as the starting value, no decimal digits, the keypad title,
            // button text and allowed amount, plus the first amount-type disclaimer currently
            // shown. The third argument is an empty string passed by position.
            emitUiEvent(
                TransferMoneyEvent.NavigateToKeypad(
                    initialValue = selectedAmount.amount,
                    maximumFractionDigits = BigDecimal.ZERO,
                    "",
                    pageTitle = loadedState.keypadPageTitle,
                    ctaContent = loadedState.keypadCtaText,
                    allowedAmount = loadedState.keypadAllowedAmount,
                    amountDisclaimer = loadedState.disclaimers.firstOrNull { it is TransferMoneyDTO.Disclaimer.Amount },
                ),
            )

            return
        }

        // Canned amounts are tracked with their numeric value as text, while the custom entry is
        // tracked as "Other".
        MoneyMoveAnalytics.cannedAmountSelectedEvent(analytics, selectedAmount.amount.toString())

        val loadedState = asLoaded(_state.value)

        // Rechecks against the new amount whenever a source is selected. For example, a balance of
        // 30 and a tapped amount of 50 gives insufficient funds and a haptic.
        val sourceAccountError =
            sourceAccountError(
                sourceAccount = loadedState.selectedSourceAccount,
                selectedAmount = selectedAmount,
                forceCheck = loadedState.selectedSourceAccount != null,
            )

        _state.update {
            val disclaimers =
                calculateDisclaimers(
                    selectedAmount.amount,
                    loadedState.selectedSourceAccount,
                    loadedState.selectedDestinationAccount,
                )

            // Resets the grid to the default canned amounts plus a zero Custom entry, so no
            // earlier custom value is carried over.
            loadedState.copy(
                cannedAmounts = cannedAmounts.add(SelectableAmount.Custom(BigDecimal.ZERO)),
                selectedAmount = selectedAmount,
                sourceAccountError = sourceAccountError,
                disclaimers = disclaimers,
            )
        }

        runHapticIfAnyNotNull(
            sourceAccountError,
        )
    }

    fun onNoteClicked() {
        val loadedState = asLoaded(_state.value)
        emitUiEvent(TransferMoneyEvent.NavigateAddNote(note = loadedState.note))
    }

    // Opens the picture picker for the resolved card. checkNotNull throws IllegalStateException
    // when neither account has a child card id. The combined state hides this option in that case.
    fun onPictureClicked() {
        val loadedState = asLoaded(_state.value)

        val cardId = resolveCardId(loadedState)
        checkNotNull(cardId)

        emitUiEvent(TransferMoneyEvent.NavigateAddPicture(cardId, loadedState.pictureInfo))
    }

    // Passes isBlank to orNullIf as the condition for the note.
    fun onNoteResult(note: String) {
        _state.update {
            asLoaded(it).copy(
                note = note.orNullIf { it.isBlank() },
            )
        }
    }

    // A null result is stored as is, replacing any earlier picture.
    fun onPictureResult(pictureInfo: PictureInfo?) {
        _state.update {
            asLoaded(it).copy(
                pictureInfo = pictureInfo,
            )
        }
    }

    // Prefers the source account's child card id and falls back to the destination's; null when
    // neither has one.
    private fun resolveCardId(loadedState: TransferMoneyState.Loaded): Int? =
        loadedState.selectedSourceAccount
            ?.childCardId
            ?.toInt()
            ?: loadedState.selectedDestinationAccount
                ?.childCardId
                ?.toInt()

    // Validates in a fixed order and stops at the first failure. No amount shows a dialog with a
    // haptic. A missing account or an account error writes the errors and shakes the labels. An
    // amount above the withdrawal limit shakes that disclaimer. Only when none of these apply is
    // the transfer submitted.
    fun onCtaClicked() {
        val state = asLoaded(_state.value)
        val amount = state.selectedAmount
        val selectedSourceAccount = state.selectedSourceAccount
        val selectedDestinationAccount = state.selectedDestinationAccount

        // forceCheck skips the cached shortcut, and ignoreSelectAccountError is left false, so a
        // missing source now produces the select-a-balance message.
        val sourceError =
            sourceAccountError(
                sourceAccount = selectedSourceAccount,
                selectedAmount = amount,
                forceCheck = true,
            )

        val destinationError =
            destinationAccountError(
                destinationAccount = selectedDestinationAccount,
                forceCheck = true,
            )

        val hasSourceDestinationError = sourceError != null || destinationError != null

        when {
            amount == null -> {
                _state.update {
                    asLoaded(it).copy(
                        dialog =
                            TransferMoneyState.AmountNotSelectedDialog(
                                title = UiMessage(R.string.transfer_money_dialog_select_amount_title),
                                message = UiMessage(R.string.transfer_money_dialog_select_amount_message),
                                buttonText = UiMessage(R.string.transfer_money_dialog_cta_ok_button_text),
                            ),
                    )
                }

                emitUiEvent(TransferMoneyEvent.RunHapticsFeedback)
            }

            // The null checks also let the compiler treat both accounts as non-null in the
            // branches below.
            selectedSourceAccount == null ||
                selectedDestinationAccount == null ||
                hasSourceDestinationError -> {
                _state.update {
                    asLoaded(it).copy(
                        sourceAccountError = sourceError,
                        destinationAccountError = destinationError,
                    )
                }

                emitUiEvent(TransferMoneyEvent.ErrorLabelShakeAnimation)
            }

            // Reached only with both accounts present and no errors. For example, an amount of 700
            // to an external bank account with a limit of 500 is blocked here.
            amountExceedsWithdrawalLimit(
                amount = amount.amount,
                destinationAccount = selectedDestinationAccount,
            ) -> {
                // UI shakes the text
                emitUiEvent(TransferMoneyEvent.WithdrawalDisclaimerShakeAnimation)
            }

            else -> {
                // App is good to go to transfer funds
                submitTransaction(
                    amountEntered = amount.amount,
                    selectedSourceAccount = selectedSourceAccount,
                    selectedDestinationAccount = selectedDestinationAccount,
                    note = state.note,
                    pictureInfo = state.pictureInfo,
                )
            }
        }
    }

    // True only for a withdrawal to an external bank account whose maximum withdrawal limit is set
    // and is strictly below the amount. A missing limit, or any other destination, never blocks.
    private fun amountExceedsWithdrawalLimit(
        amount: BigDecimal,
        destinationAccount: TransferMoneyDTO.Account,
    ) = if (isWithdrawal(destinationAccount)) {
        destinationAccount
            .maximumWithdrawalLimit
            ?.amount
            ?.value
            ?.let { amount > it }
            ?: false
    } else {
        false
    }

    // Sends the transfer and turns the response into toasts and a finish event. isProcessing is
    // set before the request and cleared on every failure and every success response.
    private fun submitTransaction(
        amountEntered: BigDecimal,
        selectedSourceAccount: TransferMoneyDTO.Account,
        selectedDestinationAccount: TransferMoneyDTO.Account,
        note: String?,
        pictureInfo: PictureInfo?,
    ) {
        // Show the processing dialog
        _state.update { asLoaded(it).copy(isProcessing = true) }

        viewModelScope.launch {
            // The funds type is derived from the submitted amount and the source's instant and
            // good-funds limits, and the picture is sent only by its uuid.
            repository.submitTransfer(
                amount = amountEntered,
                sourceAccount = selectedSourceAccount,
                destinationAccount = selectedDestinationAccount,
                fundsType =
                    fundsType(
                        selectedAmount = amountEntered,
                        sourceAccount = selectedSourceAccount,
                        destinationAccount = selectedDestinationAccount,
                    ),
                note = note,
                pictureUuid = pictureInfo?.uuid,
            ).onFailure {
                GLLog.e(TAG, "Error submitting transfer. Reason: $it")

                // A thrown failure without a message is tracked as "Unknown error", and the user
                // sees the generic error string.
                transferAnalytics.trackTransferApiError(
                    amount = amountEntered,
                    sourceAccount = selectedSourceAccount,
                    destinationAccount = selectedDestinationAccount,
                    errorMessage = it.message ?: "Unknown error",
                )

                // Remove the processing dialog
                _state.update { asLoaded(it).copy(isProcessing = false) }

                emitUiEvent(
                    TransferMoneyEvent.ShowToast(
                        type = ToastType.Error,
                        message = UiMessage(R.string.transfer_money_generic_error),
                    ),
                )
            }.onSuccess { response ->
                // Remove the processing dialog
                _state.update { asLoaded(it).copy(isProcessing = false) }

                // Response types other than Success only clear the processing flag; no toast or
                // finish event is emitted for them.
                if (response is TransferMoneyDTO.SubmitTransferResponse.Success) {
                    when (response.status) {
                        // Completed transfers show the server message as a success toast, then
                        // finish with a Success result carrying the amount and both account
                        // titles.
                        TransferMoneyDTO.SuccessStatus.COMPLETED -> {
                            emitUiEvent(
                                TransferMoneyEvent.ShowToast(
                                    type = ToastType.Success,
                                    message = UiMessage(response.message),
                                ),
                            )
                            emitUiEvent(
                                TransferMoneyEvent.FinishedResult(
                                    result =
                                        MoveMoneyResult.Success(
                                            amount = amountEntered,
                                            sourceAccount = selectedSourceAccount.selectionScreen.title,
                                            destinationAccount = selectedDestinationAccount.selectionScreen.title,
                                            message = response.message,
                                        ),
                                ),
                            )
                        }

                        // In-flight statuses still finish the screen, but with an Info result and
                        // an info toast, and the status is logged as a warning.
                        TransferMoneyDTO.SuccessStatus.PROCESSING,
                        TransferMoneyDTO.SuccessStatus.PENDING,
                        TransferMoneyDTO.SuccessStatus.UNDER_REVIEW,
                        -> {
                            GLLog.w(
                                TAG,
                                "Transfer is in ${response.status} status",
                            )

                            emitUiEvent(
                                TransferMoneyEvent.ShowToast(
                                    type = ToastType.Info,
                                    message = UiMessage(response.message),
                                ),
                            )
                            emitUiEvent(
                                TransferMoneyEvent.FinishedResult(
                                    result =
                                        MoveMoneyResult.Info(
                                            amount = amountEntered,
                                            sourceAccount = selectedSourceAccount.selectionScreen.title,
                                            destinationAccount = selectedDestinationAccount.selectionScreen.title,
                                            message = response.message,
                                        ),
                                ),
                            )
                        }

                        // Terminal failure statuses show the server message as an error toast and
                        // leave the screen open, so the user can change the transfer and try
                        // again.
                        TransferMoneyDTO.SuccessStatus.FAILED,
                        TransferMoneyDTO.SuccessStatus.CANCELED,
                        TransferMoneyDTO.SuccessStatus.CONTINGENCY_THROWN,
                        TransferMoneyDTO.SuccessStatus.REJECTED,
                        -> {
                            GLLog.e(
                                TAG,
                                "Transfer is in ${response.status} status",
                            )
                            transferAnalytics.trackTransferApiError(
                                amount = amountEntered,
                                sourceAccount = selectedSourceAccount,
                                destinationAccount = selectedDestinationAccount,
                                errorMessage = response.message,
                            )
                            emitUiEvent(
                                TransferMoneyEvent.ShowToast(
                                    type = ToastType.Error,
                                    message = UiMessage(response.message),
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    // Picks the funds type from the source's limits. An external destination gives null. Otherwise
    // the amount becomes instant if within the instant limit, good funds if within the good-funds
    // limit, and null if above both. For example, with limits of 100 and 500, an amount of 80 is
    // instant, 300 is good funds and 700 is null.
    private fun fundsType(
        selectedAmount: BigDecimal,
        sourceAccount: TransferMoneyDTO.Account,
        destinationAccount: TransferMoneyDTO.Account?,
    ): FundsType? {
        return if (destinationAccount?.isExternal == true) {
            null
        } else {
            val instantFundsLimit = sourceAccount.instantFundsLimit
            val goodFundsLimit = sourceAccount.goodFundsLimit

            when {
                instantFundsLimit != null && selectedAmount <= instantFundsLimit.amount.value -> FundsType.INSTANT_FUNDS
                goodFundsLimit != null && selectedAmount <= goodFundsLimit.amount.value -> FundsType.GOOD_FUNDS
                else -> null
            }
        }
    }

    // An external destination always shows the withdrawal text, even without an amount. Otherwise
    // both an amount and a source are needed, and the funds type chooses the instant or good-funds
    // text; a null type shows no footer.
    private fun getFooterDisclaimerText(loadedState: TransferMoneyState.Loaded) =
        when {
            loadedState.selectedDestinationAccount?.isExternal == true -> {
                loadedState.disclaimerTextWithdrawal
            }

            loadedState.selectedAmount != null && loadedState.selectedSourceAccount != null -> {
                when (
                    fundsType(
                        loadedState.selectedAmount.amount,
                        loadedState.selectedSourceAccount,
                        loadedState.selectedDestinationAccount,
                    )
                ) {
                    FundsType.INSTANT_FUNDS -> {
                        loadedState.disclaimerTextInstantLoad
                    }

                    FundsType.GOOD_FUNDS -> {
                        loadedState.disclaimerTextGoodFundsLoad
                    }

                    null -> {
                        null
                    }
                }
            }

            else -> {
                null
            }
        }

    // Flattens every section and returns the first account whose id matches, or null when there is
    // none.
    private fun List<TransferMoneyDTO.Section>.find(accountId: String): TransferMoneyDTO.Account? =
        flatMap {
            it.items
        }.find { it.id == accountId }

    // Unchecked cast. Calling any handler that uses it while the state is Loading, Error or
    // Ineligible throws ClassCastException.
    private fun asLoaded(state: TransferMoneyState): TransferMoneyState.Loaded = state as TransferMoneyState.Loaded

    // Lets the UI remove a consumed event by id, so the combined state stops carrying it.
    fun clearEvent(id: Long) {
        viewModelScope.launch {
            uiEventQueue.clearEvent(id)
        }
    }

    fun dismissDialog() {
        _state.update { asLoaded(it).copy(dialog = null) }
    }

    // Emission runs in a coroutine on viewModelScope, so events are dropped once the view model is
    // cleared.
    private fun emitUiEvent(event: TransferMoneyEvent) {
        viewModelScope.launch {
            uiEventQueue.emitEvent(event)
        }
    }

    // Emits at most one haptic event however many of the errors are set, and none when all are
    // null.
    private fun runHapticIfAnyNotNull(vararg errors: UiMessage?) {
        if (errors.any { it != null }) {
            emitUiEvent(TransferMoneyEvent.RunHapticsFeedback)
        }
    }

    companion object {
        private const val TAG = "TransferMoneyViewModel"
    }
}
