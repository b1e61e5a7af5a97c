/*
 * Holds the setup screen state, built from a "loading" and a "deeplink" entry in the
 * SavedStateHandle, and sets the state's nextDeeplink once SDK initialization succeeds.
 * Construction checks the dispatcher's current status. Success updates the state at once,
 * not-initialized throws, and any other status registers this object as a listener so that
 * onStatus applies the update later. onCleared detaches the listener.
 */
package me.greenlight.partner.ui.setup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.greenlight.dagger.compose.AssistedViewModelFactory
import me.greenlight.partner.startup.status.InitializationStatus
import me.greenlight.partner.startup.status.InitializationStatusListener
import me.greenlight.partner.startup.status.InitializationStatusUpdatesDispatcher

@Suppress("UNCHECKED_CAST")
class SetUpViewModel constructor(
    private val initializationStatusUpdatesDispatcher: InitializationStatusUpdatesDispatcher,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), InitializationStatusListener {

    /**
     * Runs before the init block, so a missing "loading" entry fails construction with a
     * NullPointerException.
     */
    private val _state = MutableStateFlow(SetUpState(loadingTypeId = requireLoadingType()))
    val state: StateFlow<SetUpState> = _state.asStateFlow()

    private val deeplink: String

    init {
        // Assigned before the status check because a successful status reads deeplink straight
        // away.
        this.deeplink = requireNextDeeplink()
        when (initializationStatusUpdatesDispatcher.currentStatus) {
            InitializationStatus.NotInitialized ->
                throw IllegalStateException("GreenlightSDK#init not called")
            InitializationStatus.Successful -> updateStateWithNextDeeplinkDestination()
            else -> initializationStatusUpdatesDispatcher.attachListener(this)
        }
    }

    private fun requireLoadingType() = savedStateHandle.get<String>("loading")!!

    private fun requireNextDeeplink() = savedStateHandle.get<String>("deeplink")!!

    @Suppress("ControlFlowWithEmptyBody")
    private fun updateStateWithNextDeeplinkDestination() {
        // Retries until compareAndSet succeeds, so a concurrent state change between the read and
        // the write is not overwritten.
        do {
            val currentState = _state.value
        } while (!_state.compareAndSet(currentState, currentState.copy(nextDeeplink = deeplink)))
    }

    override fun onCleared() {
        initializationStatusUpdatesDispatcher.detachListener(this)
        super.onCleared()
    }

    override fun onStatus(newStatus: InitializationStatus) {
        // Other statuses are ignored, and the listener stays attached until onCleared.
        if (newStatus == InitializationStatus.Successful) {
            updateStateWithNextDeeplinkDestination()
        }
    }

    interface Factory : AssistedViewModelFactory {
        fun create(savedStateHandle: SavedStateHandle): SetUpViewModel
    }
}
