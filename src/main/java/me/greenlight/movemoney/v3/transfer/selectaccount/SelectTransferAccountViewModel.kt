/*
 * Holds the state of an account-picker screen whose title and sections come only from its
 * navigation arguments, and reports the user's choice as a one-off UI event. The arguments are
 * read once into a fixed flow, which is combined with the event queue into the state the screen
 * observes. A click enqueues an AccountSelected event carrying the account id and the role from
 * the arguments. clearEvent asks the queue to drop an event by its id.
 */
package me.greenlight.movemoney.v3.transfer.selectaccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import me.greenlight.dagger.compose.AssistedViewModelFactory
import me.greenlight.movemoney.navArgs
import me.greenlight.ui.event.UiEvent
import me.greenlight.ui.event.UiEventQueue

class SelectTransferAccountViewModel(
    savedStateHandle: SavedStateHandle,
) :
    ViewModel() {
    /**
     * Read once at construction; the role in these arguments is attached to every selection event.
     */
    private val screenArgs: SelectTransferAccountScreenNavArgs =
        navArgs(SelectTransferAccountScreenNavArgs::class.java, savedStateHandle)

    private val uiEventQueue = UiEventQueue()

    /**
     * Only the initial value is set here; its uiEvent starts null and is filled by the combine
     * below.
     */
    private val _state = MutableStateFlow<State>(
        State(
            screenArgs.args.title,
            screenArgs.args.sections.toImmutableList(),
            null,
        ),
    )

    // Only events of this screen are carried into the state; any other event clears it.
    val state = combine(_state, uiEventQueue.event) { state, uiEvent ->
        state.copy(sections = state.sections, uiEvent = uiEvent as? SelectAccountUiEvent)
    }.stateIn(
        scope = viewModelScope,
        initialValue = _state.value,
        started = SharingStarted.WhileSubscribed(5000),
    )
    private suspend fun emitUiEvent(uiEvent: SelectAccountUiEvent) {
        uiEventQueue.emitEvent(uiEvent)
    }

    /**
     * Clearing is launched in viewModelScope, so it is cancelled along with the ViewModel.
     */
    fun clearEvent(id: Long) {
        viewModelScope.launch {
            uiEventQueue.clearEvent(id)
        }
    }

    /**
     * For example, clicking account "a1" on a screen opened with role R emits
     * AccountSelected("a1", R); title and sections stay unchanged.
     */
    fun onAccountClicked(account: SelectableAccount) {
        viewModelScope.launch {
            emitUiEvent(SelectAccountUiEvent.AccountSelected(account.id, screenArgs.args.role))
        }
    }

    sealed class SelectAccountUiEvent : UiEvent() {
        data class AccountSelected(val accountId: String, val accountRole: AccountRole) :
            SelectAccountUiEvent()
    }

    /**
     * uiEvent is typed as the general UiEvent, but the state flow only ever puts a
     * SelectAccountUiEvent or null there.
     */
    data class State(
        val title: String,
        val sections: ImmutableList<AccountsSection>,
        val uiEvent: UiEvent?,
    )

    /**
     * The SavedStateHandle passed in must hold this screen's navigation arguments, since
     * construction reads them at once.
     */
    interface Factory : AssistedViewModelFactory {
        fun create(savedStateHandle: SavedStateHandle): SelectTransferAccountViewModel
    }
}
