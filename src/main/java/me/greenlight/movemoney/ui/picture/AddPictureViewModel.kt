/*
 * Uploads a picture for a card comment and exposes the picture and upload progress to the UI.
 * uploadPicture runs on the IO dispatcher. It asks rulesApi for a signed URL keyed by a fresh
 * UUID, passes the file descriptor to imageUploader, then asks rulesApi to resolve the uploaded
 * picture's URL. _state holds the picture info and an uploading flag, and state combines it with
 * the latest queued UI event. While state is collected, picture info changes are written to the
 * SavedStateHandle so that initialState can restore them. A failed upload queues an error toast
 * event, which the UI dismisses through clearEvent.
 */
package me.greenlight.movemoney.ui.picture

import android.os.ParcelFileDescriptor
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.UUID
import kotlin.io.use
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import me.greenlight.common.utils.GLLog
import me.greenlight.dagger.compose.AssistedViewModelFactory
import me.greenlight.movemoney.R
import me.greenlight.movemoney.navArgs
import me.greenlight.platform.core.data.rules.RulesApi
import me.greenlight.ui.event.UiEventQueue

/**
 * The descriptor passed to uploadPicture is always closed, by use or on an early return.
 */
@Suppress("Recycle")
class AddPictureViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val rulesApi: RulesApi,
    private val imageUploader: ImageUploader,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    companion object {
        const val TAG = "AddPicture"
        /**
         * Key for the persisted picture info, which initialState reads before falling back to the
         * navigation arguments.
         */
        private const val SS_PICTURE_INFO = "saved-state:picture-info"
    }

    private val uiEventQueue = UiEventQueue()
    /**
     * Must stay declared above _state, because initialState reads navArgs while the properties are
     * still being initialized.
     */
    private val navArgs: AddPictureScreenNavArgs = savedStateHandle.navArgs()
    private val _state: MutableStateFlow<State> = MutableStateFlow(initialState())
    private val cardId: Int = navArgs.cardId

    val state: StateFlow<UiState> =
        combine(
            // Persist the picture info in the saved state on every change
            _state.onEach {
                // Runs only while the combined flow is active, since it is shared WhileSubscribed
                // and stops 5 seconds after the last collector leaves.
                savedStateHandle[SS_PICTURE_INFO] = it.pictureInfo
            },
            uiEventQueue.event,
        ) { state, uiEvent ->
            state.toUiState(uiEvent as? UiEvent)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Companion.WhileSubscribed(5000),
            initialValue = _state.value.toUiState(uiEvent = null),
        )

    fun uploadPicture(picture: ParcelFileDescriptor) {
        viewModelScope.launch(ioDispatcher) {
            // getAndUpdate sets the flag and returns the previous state in one atomic step. If the
            // previous state was already uploading, this call closes its own descriptor and exits,
            // leaving the flag to the upload in progress.
            if (_state.getAndUpdate { state -> state.copy(isUploading = true) }.isUploading) {
                picture.close()
                return@launch
            }
            // use closes the descriptor whether the upload steps succeed or throw.
            picture.use { pfd ->
                runCatching {
                    val imageUuid = UUID.randomUUID().toString()
                    // The same UUID is used to create the signed URL and to resolve the uploaded
                    // picture, which ties the two rulesApi calls together.
                    val signedRequest = createSignedUrl(imageUuid)
                    imageUploader.upload(pfd.fileDescriptor, signedRequest)
                    val resolvedSignedRequest = getUploadedPictureUrl(imageUuid)
                    PictureInfo(imageUuid, resolvedSignedRequest)
                }.onSuccess { pictureInfo ->
                    GLLog.d(TAG, "Successfully uploaded picture. Info: $pictureInfo")
                    // Picture info and the cleared flag are set in one update, so collectors never
                    // see the new picture while it is still marked as uploading.
                    _state.update { state ->
                        state.copy(pictureInfo = pictureInfo, isUploading = false)
                    }
                }.onFailure { e ->
                    GLLog.e(TAG, "Couldn't upload picture. Reason: $e")
                    // The flag is cleared before the error event is queued, so another upload can
                    // start right away.
                    _state.update { state -> state.copy(isUploading = false) }
                    emitUiEvent(UiEvent.ShowErrorToast(R.string.add_picture_upload_error_message))
                }
            }
        }
    }

    fun removePicture() {
        // isUploading is left as it is, so an upload still in progress will set pictureInfo again
        // when it finishes.
        _state.update { it.copy(pictureInfo = null) }
    }

    fun clearEvent(id: Long) {
        viewModelScope.launch {
            uiEventQueue.clearEvent(id)
        }
    }

    /**
     * A missing response, body or signedRequest throws IllegalStateException, which the
     * runCatching in uploadPicture routes to onFailure.
     */
    private suspend fun getUploadedPictureUrl(imageUid: String): String = rulesApi.cardCommentImageUrl(cardId = cardId, imageUid = imageUid)
        .await()
        .response()
        ?.body()
        ?.signedRequest
        ?: error("Resolved signedRequest for picture is null")

    private suspend fun createSignedUrl(imageUuid: String): String {
        val response = rulesApi.createCardCommentImageUrl(cardId, imageUuid)
            .await()

        // An error carried in the response is rethrown, so a failed request reaches onFailure
        // rather than reporting a null signed request.
        response.error()?.let { throw it }

        return response.response()?.body()?.signedRequest ?: error("Signed request is null")
    }

    private fun emitUiEvent(uiEvent: UiEvent) {
        viewModelScope.launch {
            uiEventQueue.emitEvent(uiEvent)
        }
    }

    private fun initialState(): State {
        // Saved state takes priority over navigation arguments. isUploading starts false because
        // an interrupted upload is never resumed.
        return State(
            pictureInfo = savedStateHandle[SS_PICTURE_INFO] ?: navArgs.pictureInfo,
            isUploading = false,
        )
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory {
        fun create(savedStateHandle: SavedStateHandle): AddPictureViewModel
    }

    internal data class State(
        val pictureInfo: PictureInfo?,
        val isUploading: Boolean,
    )

    sealed class UiEvent : me.greenlight.ui.event.UiEvent() {
        data class ShowErrorToast(val messageResId: Int) : UiEvent()
    }

    data class UiState(
        val pictureInfo: PictureInfo?,
        val isUploading: Boolean,
        val showRemovePhotoButton: Boolean,
        val uiEvent: UiEvent?,
    )

    private fun State.toUiState(uiEvent: UiEvent?): UiState = UiState(
        pictureInfo = pictureInfo,
        isUploading = isUploading,
        showRemovePhotoButton = pictureInfo != null,
        uiEvent = uiEvent,
    )
}
