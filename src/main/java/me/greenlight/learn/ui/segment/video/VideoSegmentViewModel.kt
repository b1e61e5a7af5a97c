/*
 * Holds the state of one video screen and reacts to two user actions. The video url and title come
 * from the saved state, and each falls back to an empty string when missing. ViewScreen logs an
 * analytics event carrying the url. The first VideoCompleted marks the state completed and emits
 * Completed, and any later one is ignored. Factory builds the view model with the handle that
 * AbstractSavedStateViewModelFactory creates, whose defaults are the given arguments.
 */
package me.greenlight.learn.ui.segment.video

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import me.greenlight.platform.arch.MVIViewModel
import me.greenlight.platform.arch.SchedulersProvider
import me.greenlight.platform.foundation.Analytics

sealed class VideoSegmentUserAction {
    object ViewScreen : VideoSegmentUserAction()
    object VideoCompleted : VideoSegmentUserAction()
}

/**
 * isCompleted starts false and is set only through VideoCompleted; it keeps the completion from
 * running twice.
 */
data class VideoSegmentViewState(val videoUrl: String, val title: String, val isCompleted: Boolean)

sealed class VideoSegmentSideEffect {
    object Completed : VideoSegmentSideEffect()
}

/**
 * Plays one video: the url and title come from the screen's arguments (through the saved state), and
 * watching it to the end completes the segment.
 */
class VideoSegmentViewModel(
    savedStateHandle: SavedStateHandle,
    schedulersProvider: SchedulersProvider,
    private val analytics: Analytics,
) : MVIViewModel<VideoSegmentUserAction, VideoSegmentViewState, VideoSegmentSideEffect>(
    VideoSegmentViewState(
        videoUrl = savedStateHandle.get<String>(VideoSegmentFragment.ARG_VIDEO_URL).orEmpty(),
        title = savedStateHandle.get<String>(VideoSegmentFragment.ARG_TITLE).orEmpty(),
        isCompleted = false
    ),
    schedulersProvider
) {

    /**
     * ViewScreen logs "video_viewed" with the map video to the current url, which may be empty.
     * The state is updated before Completed is emitted.
     */
    override fun handleUserAction(action: VideoSegmentUserAction, currentState: VideoSegmentViewState) {
        when (action) {
            VideoSegmentUserAction.ViewScreen -> analytics.logEvent(VIDEO_VIEWED_EVENT, mapOf("video" to currentState.videoUrl))
            // Only the first VideoCompleted passes this check; a repeat while
            // currentState.isCompleted is true does nothing.
            VideoSegmentUserAction.VideoCompleted -> if (!currentState.isCompleted) {
                updateState { copy(isCompleted = true) }
                emitSideEffect(VideoSegmentSideEffect.Completed)
            }
        }
    }

    /** Builds the view model with the screen's arguments as its saved state. */
    class Factory(
        savedStateRegistry: SavedStateRegistryOwner,
        arguments: Bundle?,
        private val schedulersProvider: SchedulersProvider,
        private val analytics: Analytics,
    ) : AbstractSavedStateViewModelFactory(savedStateRegistry, arguments) {
        /**
         * The cast is unchecked because a VideoSegmentViewModel is returned for any modelClass.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            VideoSegmentViewModel(handle, schedulersProvider, analytics) as T
    }

    /**
     * Unlike Factory's constructor, this takes a non-null Bundle.
     */
    interface VideoSegmentVideModelAssistedFactory {
        fun create(savedStateRegistry: SavedStateRegistryOwner, arguments: Bundle): Factory
    }

    private companion object {
        const val VIDEO_VIEWED_EVENT = "video_viewed"
    }
}
