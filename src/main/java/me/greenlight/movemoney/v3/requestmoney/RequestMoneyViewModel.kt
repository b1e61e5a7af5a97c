/*
 * Drives the request-money screen. It loads screen details from the repository, keeps the chosen
 * amount, accounts, note and picture in a private state flow, and submits the request. The public
 * state combines that flow with the UI event queue, so the pending event travels inside each
 * state, and every Data state that passes through also writes its note and picture to the saved
 * state handle. Most handlers read the current state through data(), which assumes Data.
 * Navigation, toasts and haptics go out as queued events, which the screen clears by id.
 */
package me.greenlight.movemoney.v3.requestmoney

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.greenlight.common.extensions.isZero
import me.greenlight.common.extensions.orNullIf
import me.greenlight.common.utils.GLLog
import me.greenlight.dagger.compose.AssistedViewModelFactory
import me.greenlight.movemoney.R
import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.movemoney.ui.amountgrid.cannedAmounts
import me.greenlight.movemoney.ui.picture.PictureInfo
import me.greenlight.ui.event.UiEvent
import me.greenlight.ui.event.UiEventQueue
import me.greenlight.ui.util.UiMessage

/**
 * Request money into a child's account: amount, the account asked and the account paid into, a
 * note and a picture. Note and picture survive process death in the saved state.
 */
internal class RequestMoneyViewModel(
    private val repository: RequestMoneyRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    sealed class State {
        abstract val pageTitle: String
        /**
         * Every state carries the pending event. The combine below fills it in; the code that
         * builds the state leaves it null.
         */
        abstract val uiEvent: Event?

        data class Loading(override val pageTitle: String, override val uiEvent: Event?) : State()
        data class Error(override val pageTitle: String, override val uiEvent: Event?) : State()

        data class Data(
            override val pageTitle: String,
            val detail: RequestMoneyDTO.Detail,
            val amounts: ImmutableList<SelectableAmount>,
            val selectedAmount: SelectableAmount?,
            val unselectedBalanceText: String,
            val selectedSourceAccount: RequestMoneyDTO.Item?,
            val selectedDestinationAccount: RequestMoneyDTO.Item?,
            val selectedSourceErrorLabel: UiMessage?,
            val selectedDestinationErrorLabel: UiMessage?,
            val ctaText: String,
            val requestInProgress: Boolean,
            val note: String?,
            val pictureInfo: PictureInfo?,
            val dialog: Dialog?,
            override val uiEvent: Event?,
        ) : State() {
            val navBarTrailingItem: RequestMoneyDTO.NavBarItem get() = detail.navBarTrailingItem

            /** A picture goes with the note to the child's card. */
            val addPictureButtonVisible: Boolean get() = detail.childCardId.toIntOrNull() != null
        }
    }

    sealed class Dialog {
        data class AmountNotSelected(val title: UiMessage, val description: UiMessage, val ctaText: UiMessage) : Dialog()
    }

    /**
     * Emitted through the queue and returned as the state's uiEvent; the screen clears each one
     * with clearEvent.
     */
    sealed class Event : UiEvent() {
        object ClickContactSupport : Event()
        data class NavigateToSelectSource(val pageTitle: String, val sections: List<RequestMoneyDTO.Section>) : Event()
        data class NavigateToSelectDestination(val pageTitle: String, val sections: List<RequestMoneyDTO.Section>) : Event()
        data class NavigateToKeypad(
            val initialAmount: BigDecimal,
            val minimumAmount: BigDecimal,
            val minLoadLimitErrorMessage: String,
            val keypadTitle: String,
            val keypadCtaText: String,
            val maxAllowedAmount: BigDecimal,
        ) : Event()
        data class NavigateAddNote(val currentNote: String?) : Event()
        data class NavigateAddPicture(val cardId: Int, val currentPictureInfo: PictureInfo?) : Event()
        data class ShowErrorToast(val message: UiMessage) : Event()
        data class ShowInfoToast(val message: UiMessage) : Event()
        data class ShowSuccessToast(val message: UiMessage) : Event()
        data class NavigateToDeepLink(val deeplink: Uri) : Event()
        object FinishCompleted : Event()
        object RunHapticsFeedback : Event()
    }

    private val uiEventQueue = UiEventQueue()
    /**
     * Starts as Loading with an empty title, and the title stays empty until details arrive.
     */
    private val _state = MutableStateFlow<State>(State.Loading("", null))

    /**
     * Runs again when the internal state or the queued event changes, copying the event in. An
     * event of another class becomes null. WhileSubscribed(5000) stops the combine five seconds
     * after the last collector leaves.
     */
    val state: StateFlow<State> = combine(_state, uiEventQueue.event) { state, event ->
        val uiEvent = event as? Event
        when (state) {
            is State.Loading -> state.copy(uiEvent = uiEvent)
            is State.Error -> state.copy(uiEvent = uiEvent)
            is State.Data -> state.copy(uiEvent = uiEvent).also {
                // These writes happen inside the combine, so they run when a Data state passes
                // through it while it is collected. loadInfo reads the values back.
                savedStateHandle[KEY_NOTE] = it.note
                savedStateHandle[KEY_PICTURE_INFO] = it.pictureInfo
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _state.value)

    /**
     * Loading starts as soon as the view model is created.
     */
    init {
        loadInfo()
    }

    /**
     * Call only while the state is Data; in Loading or Error the cast throws.
     */
    private fun data() = _state.value as State.Data

    private fun emitUiEvent(event: Event) {
        viewModelScope.launch { uiEventQueue.emitEvent(event) }
    }

    fun clearEvent(id: Long) {
        viewModelScope.launch { uiEventQueue.clearEvent(id) }
    }

    /**
     * Flattens all sections and returns the first item whose id matches. A null id, or an id with
     * no match, gives null.
     */
    private fun RequestMoneyDTO.Detail.findItem(sections: List<RequestMoneyDTO.Section>, id: String?) =
        sections.flatMap { it.items }.firstOrNull { it.id == id }

    fun loadInfo() {
        // Going back to Loading first drops the previous Data, including its amount and account
        // choices. The note and picture come back from saved state.
        _state.update { State.Loading("", null) }
        viewModelScope.launch {
            repository.getScreenDetails()
                .onFailure { error ->
                    GLLog.e(TAG, "Error loading request money screen. Reason: ${error.message}")
                    // Both failure and Loading use an empty title.
                    _state.update { State.Error("", null) }
                }
                .onSuccess { detail ->
                    _state.update {
                        // Fresh Data has no amount selected and a grid of canned amounts plus a
                        // zero custom tile. Accounts are preselected from the detail's ids, and
                        // the note and picture come from saved state.
                        State.Data(
                            pageTitle = detail.request.pageTitle,
                            detail = detail,
                            amounts = cannedAmounts.add(SelectableAmount.Custom(BigDecimal.ZERO)),
                            selectedAmount = null,
                            unselectedBalanceText = detail.unselectedBalanceText,
                            selectedSourceAccount = detail.findItem(detail.sourceSections, detail.selectedSourceAccountId),
                            selectedDestinationAccount = detail.findItem(detail.destinationSections, detail.selectedDestinationAccountId),
                            selectedSourceErrorLabel = null,
                            selectedDestinationErrorLabel = null,
                            ctaText = detail.request.ctaText,
                            requestInProgress = false,
                            note = savedStateHandle.get<String>(KEY_NOTE),
                            pictureInfo = savedStateHandle.get<PictureInfo>(KEY_PICTURE_INFO),
                            dialog = null,
                            uiEvent = null,
                        )
                    }
                }
        }
    }

    fun onErrorTryAgain() = loadInfo()

    /**
     * The item's deeplink is parsed into a Uri and sent as a navigation event.
     */
    fun onNavBarTrailingItemClicked(item: RequestMoneyDTO.NavBarItem) = emitUiEvent(Event.NavigateToDeepLink(Uri.parse(item.deeplink)))

    fun onAmountSelected(amount: SelectableAmount) {
        val data = data()
        // A custom tile does not select itself. It opens the keypad with its current amount, a
        // zero minimum, an empty minimum message and the detail's allowed maximum; the entered
        // value comes back through onCustomAmountEntered.
        if (amount is SelectableAmount.Custom) {
            emitUiEvent(
                Event.NavigateToKeypad(
                    amount.amount, BigDecimal.ZERO, "", data.detail.keypadPageTitle, data.detail.keypadCtaText,
                    data.detail.keypadAllowedAmount,
                )
            )
        } else {
            // Choosing a canned amount also resets the grid's custom tile to zero.
            _state.update { data().copy(amounts = cannedAmounts.add(SelectableAmount.Custom(BigDecimal.ZERO)), selectedAmount = amount) }
        }
    }

    /** Zero clears a custom selection and keeps a canned one. */
    fun onCustomAmountEntered(amountEntered: BigDecimal) {
        _state.update {
            val data = data()
            val customAmount = SelectableAmount.Custom(amountEntered)
            val selectedAmount: SelectableAmount? = when {
                // Example: entering 0 while a custom 25 is selected clears the selection; entering
                // 0 while a canned 10 is selected keeps 10. Any non-zero entry selects what
                // getSelectedCannedAmount returns for it.
                amountEntered.isZero() && data.selectedAmount is SelectableAmount.Custom -> null
                amountEntered.isZero() -> data.selectedAmount
                else -> customAmount.getSelectedCannedAmount()
            }
            // The grid is rebuilt from the entered amount and the new selection together.
            data.copy(amounts = customAmount.getCannedAmounts(selectedAmount), selectedAmount = selectedAmount)
        }
    }

    /**
     * The event carries the full section list, and the choice returns by id through
     * onSourceSelected.
     */
    fun onFromSelected() = emitUiEvent(Event.NavigateToSelectSource(data().detail.request.sourcePageTitle, data().detail.sourceSections))

    fun onToSelected() =
        emitUiEvent(Event.NavigateToSelectDestination(data().detail.request.destinationPageTitle, data().detail.destinationSections))

    /** An actionable item opens its deep link instead of being selected. */
    private fun select(item: RequestMoneyDTO.Item?, apply: (State.Data, RequestMoneyDTO.Item) -> State.Data) {
        when (item) {
            // An id with no matching item switches the whole screen to Error.
            null -> _state.update { State.Error("", null) }
            is RequestMoneyDTO.Item.Actionable -> emitUiEvent(Event.NavigateToDeepLink(Uri.parse(item.deeplink)))
            else -> _state.update { apply(data(), item) }
        }
    }

    fun onSourceSelected(accountId: String) = select(data().detail.findItem(data().detail.sourceSections, accountId)) { data, item ->
        data.copy(selectedSourceAccount = item, selectedSourceErrorLabel = null)
    }

    fun onDestinationSelected(accountId: String) = select(data().detail.findItem(data().detail.destinationSections, accountId)) { data, item ->
        data.copy(selectedDestinationAccount = item, selectedDestinationErrorLabel = null)
    }

    fun onNoteClicked() = emitUiEvent(Event.NavigateAddNote(data().note))

    fun onNoteChanged(note: String) {
        // A blank note, including one of only spaces, is stored as null.
        _state.update { data().copy(note = note.orNullIf { it.isBlank() }) }
    }

    fun onPictureClicked() {
        // A card id that is not an integer ends here with no event, the same test
        // addPictureButtonVisible uses.
        val cardId = data().detail.childCardId.toIntOrNull() ?: return
        emitUiEvent(Event.NavigateAddPicture(cardId, data().pictureInfo))
    }

    fun onPictureChanged(pictureInfo: PictureInfo?) {
        _state.update { data().copy(pictureInfo = pictureInfo) }
    }

    fun dismissDialog() {
        _state.update { data().copy(dialog = null) }
    }

    /**
     * With no amount only the dialog shows; a missing account gets its label. Otherwise the request
     * is sent, and the flow finishes after its success toast.
     */
    fun onCtaClicked() {
        val data = data()
        val amount = data.selectedAmount?.amount
        // A null item counts as not selected, and so does any item that is not a
        // SelectableAccount.
        val source = data.selectedSourceAccount as? RequestMoneyDTO.Item.SelectableAccount
        val destination = data.selectedDestinationAccount as? RequestMoneyDTO.Item.SelectableAccount
        // The checks run in order, so a missing amount shows only the dialog, even when accounts
        // are missing as well.
        when {
            amount == null -> _state.update {
                data.copy(
                    dialog = Dialog.AmountNotSelected(
                        UiMessage(R.string.money_v2_dialog_select_amount_title),
                        UiMessage(R.string.money_v2_dialog_select_amount_message),
                        UiMessage(R.string.money_v2_dialog_cta_ok_button_text),
                    )
                )
            }
            // Each missing side gets the label and the other side's label is cleared. For example,
            // with a source but no destination, only the destination shows the label.
            source == null || destination == null -> {
                val label = UiMessage(R.string.money_v2_select_a_balance_message)
                _state.update {
                    data.copy(
                        selectedSourceErrorLabel = if (source == null) label else null,
                        selectedDestinationErrorLabel = if (destination == null) label else null,
                    )
                }
                emitUiEvent(Event.RunHapticsFeedback)
            }
            else -> submit(source, destination, amount, data.note, data.pictureInfo?.uuid)
        }
    }

    private fun submit(
        source: RequestMoneyDTO.Item.SelectableAccount,
        destination: RequestMoneyDTO.Item.SelectableAccount,
        amount: BigDecimal,
        note: String?,
        pictureUuid: String?,
    ) {
        // The in-progress flag is set before the launch and cleared after the response, whatever
        // the outcome.
        _state.update { data().copy(requestInProgress = true) }
        viewModelScope.launch {
            // A failed call is logged and mapped to null, which the when below turns into the
            // general error toast.
            val response = repository.submitRequest(source, destination, amount, note, pictureUuid).getOrElse { error ->
                GLLog.e(TAG, "Error submitting money request. Reason: ${error.message}")
                null
            }
            // data() is read again after the suspension, so changes made while the request ran are
            // kept.
            _state.update { data().copy(requestInProgress = false) }
            when (response) {
                is RequestMoneyDTO.Submit.Response.Success -> {
                    // The success toast is queued before the finish event.
                    uiEventQueue.emitEvent(Event.ShowSuccessToast(UiMessage(response.message)))
                    uiEventQueue.emitEvent(Event.FinishCompleted)
                }
                is RequestMoneyDTO.Submit.Response.Error -> uiEventQueue.emitEvent(Event.ShowErrorToast(UiMessage(response.message)))
                // Only a failed repository call reaches this branch.
                null -> uiEventQueue.emitEvent(Event.ShowErrorToast(UiMessage(R.string.money_v2_general_error)))
            }
        }
    }

    /**
     * Creation goes through this factory, which takes the SavedStateHandle for each new instance.
     */
    interface Factory : AssistedViewModelFactory {
        fun create(savedStateHandle: SavedStateHandle): RequestMoneyViewModel
    }

    private companion object {
        const val TAG = "RequestMoneyViewModel"
        /**
         * Saved-state keys for the note and picture: the state combine writes them and loadInfo
         * reads them.
         */
        const val KEY_NOTE = "saved-state:key:note"
        const val KEY_PICTURE_INFO = "saved-state:key:picture-info"
    }
}
