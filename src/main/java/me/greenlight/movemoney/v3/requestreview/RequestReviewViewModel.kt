/*
 * Drives a screen where a parent reviews one request: it loads that request's details from the
 * repository, lets the parent attach a note and a picture, and then submits the chosen action
 * along with them. The working state lives in a private MutableStateFlow, and one-shot events such
 * as toasts and navigation go through a UiEventQueue. The public state merges the two, so only a
 * loaded screen carries the current event. Loading starts at construction and can be retried. The
 * note, picture and CTA handlers assume the screen is loaded.
 */
package me.greenlight.movemoney.v3.requestreview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.greenlight.common.extensions.orNullIf
import me.greenlight.common.utils.GLLog
import me.greenlight.dagger.compose.AssistedViewModelFactory
import me.greenlight.movemoney.ui.picture.PictureInfo
import me.greenlight.ui.event.UiEventQueue
import me.greenlight.ui.util.UiMessage

public class RequestReviewViewModel(
    private val repository: RequestReviewRepository,
    private val requestId: String,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val uiEventQueue = UiEventQueue()
    private val _state = MutableStateFlow<RequestReviewState>(RequestReviewState.Loading(null))

    /**
     * Emits whenever either the state or the event queue changes. It keeps the upstream active for
     * 5000 ms after the last collector leaves and starts from whatever _state holds at creation.
     */
    public val state: StateFlow<RequestReviewState> =
        combine(
            _state,
            uiEventQueue.event,
        ) { state, uiEvent ->
            // Only a loaded screen carries the pending UI event
            if (state is RequestReviewState.Loaded) {
                // An event that is not a RequestReviewEvent is exposed as null.
                state.copy(event = uiEvent as? RequestReviewEvent)
            } else {
                state
            }
        }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                _state.value,
            )

    /**
     * Callers rely on the screen already being loaded. A Loading or Error state makes this cast
     * throw ClassCastException.
     */
    private fun asLoaded(state: RequestReviewState): RequestReviewState.Loaded {
        return state as RequestReviewState.Loaded
    }

    /**
     * Each emission runs in its own coroutine on viewModelScope, so callers do not suspend.
     */
    private fun emitUiEvent(event: RequestReviewEvent) {
        viewModelScope.launch {
            uiEventQueue.emitEvent(event)
        }
    }

    /**
     * Removes a queued event by its id, which is how the screen drops an event it has handled.
     */
    public fun clearEvent(id: Long) {
        viewModelScope.launch {
            uiEventQueue.clearEvent(id)
        }
    }

    init {
        loadScreenDetails()
    }

    /**
     * Load screen details on initialization
     */
    public fun loadScreenDetails() {
        // Resetting to Loading first means a retry from Error shows loading again.
        _state.update { RequestReviewState.Loading(null) }
        viewModelScope.launch {
            repository.getScreenDetails(requestId)
                .onFailure { error ->
                    GLLog.e(TAG, "Failed to load screen details: $error")
                    _state.update { RequestReviewState.Error(null) }
                }
                .onSuccess { dto ->
                    _state.update {
                        // Built fresh on every load, so any note or picture from an earlier Loaded
                        // state is discarded.
                        RequestReviewState.Loaded(
                            image = dto.image,
                            childName = dto.childName,
                            title = dto.title,
                            subtitle = dto.subtitle,
                            note = dto.note,
                            parentNote = null,
                            parentPictureInfo = null,
                            primaryCta = dto.primaryCta,
                            secondaryCta = dto.secondaryCta,
                            childCardId = dto.childCardId,
                            isSubmitting = false,
                            event = null,
                        )
                    }
                }
        }
    }

    /**
     * Handle CTA button clicks
     */
    public fun onCtaClicked(cta: RequestReviewDTO.CtaButton) {
        // The snapshot is taken before launching, so the submit sends the note and picture present
        // at click time even if they change afterwards.
        val loadedState = asLoaded(_state.value)
        
        // Nothing here sets isSubmitting back to false. The outcome either replaces the state with
        // Error or emits FinishFlow.
        _state.update {
            loadedState.copy(isSubmitting = true)
        }
        
        viewModelScope.launch {
            repository.submitRequest(
                requestId = requestId,
                action = cta.action,
                message = loadedState.parentNote,
                imageUuid = loadedState.parentPictureInfo?.uuid,
            )
                .onFailure { error ->
                    GLLog.e(TAG, "Failed to submit request: $error")
                    // A failed call replaces the whole screen with Error, losing the entered note
                    // and picture.
                    _state.update { RequestReviewState.Error(null) }
                }
                .onSuccess { response ->
                    when (response) {
                        is RequestReviewDTO.Submit.Response.Failure -> {
                            // A failure reported in the response still ends the flow, just after
                            // an error toast instead of a success one.
                            GLLog.w(TAG, "Failed to submit request: ${response.message}")
                            emitUiEvent(RequestReviewEvent.ShowErrorToast(message = UiMessage(response.message)))
                            emitUiEvent(RequestReviewEvent.FinishFlow)
                        }
                        is RequestReviewDTO.Submit.Response.Success -> {
                            emitUiEvent(RequestReviewEvent.ShowSuccessToast(message = UiMessage(response.message)))
                            emitUiEvent(RequestReviewEvent.FinishFlow)
                        }
                    }
                }
        }
    }

    /**
     * Handle text field tap to open note configuration
     */
    public fun onNoteClicked() {
        val currentState = asLoaded(_state.value)
        
        // A missing note is handed to the note screen as an empty string.
        emitUiEvent(
            RequestReviewEvent.NavigateToAddNote(
                currentNote = currentState.parentNote ?: "",
            ),
        )
    }

    /**
     * Handle picture tap to open picture configuration
     */
    public fun onPictureClicked() {
        val currentState = asLoaded(_state.value)
        
        emitUiEvent(
            RequestReviewEvent.NavigateToAddPicture(
                childCardId = currentState.childCardId.toInt(),
                currentPictureInfo = currentState.parentPictureInfo,
            ),
        )
    }

    /**
     * Handle note changes from the text field
     */
    public fun onNoteChanged(note: String) {
        // Passes the note through orNullIf with an isBlank test. A blank entry such as three
        // spaces is then submitted as a null message.
        _state.update { state ->
            asLoaded(state).copy(
                parentNote = note.orNullIf { it.isBlank() },
            )
        }
    }

    /**
     * Handle picture changes from the configuration flow
     */
    public fun onPictureChanged(pictureInfo: PictureInfo?) {
        // Passing null removes the picture, so its uuid is submitted as null.
        _state.update { state ->
            asLoaded(state).copy(
                parentPictureInfo = pictureInfo,
            )
        }
    }

    /**
     * Supplies the request id and SavedStateHandle at creation time. The repository is provided
     * separately.
     */
    public fun interface Factory : AssistedViewModelFactory {
        public fun create(
            requestId: String,
            savedStateHandle: SavedStateHandle,
        ): RequestReviewViewModel
    }

    public companion object {
        private const val TAG = "RequestReviewViewModel"
    }
}
