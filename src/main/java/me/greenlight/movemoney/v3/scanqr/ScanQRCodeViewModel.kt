/*
 * Drives the scan-QR screen through a sealed State exposed as a read-only StateFlow, which moves
 * from Loading to either Data or NetworkError after each repository fetch. Construction starts the
 * first fetch, and refresh repeats it. Response fields are copied one-to-one into Data, and a
 * failure is logged before NetworkError is set.
 */
package me.greenlight.movemoney.v3.scanqr

import androidx.compose.runtime.Immutable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.greenlight.common.utils.GLLog
import me.greenlight.dagger.compose.AssistedViewModelFactory

class ScanQRCodeViewModel(
    private val repository: ScanQRCodeRepository,
    @Suppress("unused") private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        private const val TAG = "ScanQRCodeViewModel"
    }

    /**
     * Starts as Loading, so collectors see a defined state before the first fetch completes.
     */
    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Loading)
    val state = _state.asStateFlow()

    init {
        loadData()
    }

    @Immutable
    sealed class State {
        object Loading : State()
        data class Data(
            val title: String,
            val url:String,
            val cta:String,
            val ctaDisclaimer:String
        ) : State()

        object NetworkError : State()
    }

    /**
     * Force to refresh all data objects
     */
    private fun loadData() {
        // Reset before launching, so a refresh from Data or NetworkError shows Loading again;
        // overlapping refreshes each launch their own fetch, and whichever finishes last sets the
        // final state.
        _state.update { State.Loading }
        viewModelScope.launch {
            repository.getScanQRCodeData()
                .onFailure {
                    GLLog.e(TAG, "Failed to load data ${it.message}")
                    _state.update { State.NetworkError }
                }
                .onSuccess {
                    _state.update { _ ->
                        State.Data(
                            title = it.title,
                            url = it.url,
                            cta = it.cta,
                            ctaDisclaimer = it.ctaDisclaimer,
                        )
                    }
                }

        }
    }

    fun refresh() = loadData()

    interface Factory : AssistedViewModelFactory {
        fun create(savedStateHandle: SavedStateHandle): ScanQRCodeViewModel
    }
}
