/*
 * Holds the review screen's UI state and its one-shot events. Every state, Loading and Error
 * included, carries an optional event, so the screen can act on an event in any phase. Loaded adds
 * the request's details, both CTA buttons and the submitting flag.
 */
package me.greenlight.movemoney.v3.requestreview

import me.greenlight.movemoney.data.ImageDTO
import me.greenlight.movemoney.ui.picture.PictureInfo
import me.greenlight.ui.event.UiEvent
import me.greenlight.ui.util.UiMessage

sealed class RequestReviewState {
    abstract val event: RequestReviewEvent?

    data class Loading(override val event: RequestReviewEvent?) : RequestReviewState()

    data class Error(override val event: RequestReviewEvent?) : RequestReviewState()

    data class Loaded(
        val image: ImageDTO,
        val childName: String,
        val title: String,
        val subtitle: String,
        val note: RequestReviewDTO.ChildNote?,
        val parentNote: String?,
        val parentPictureInfo: PictureInfo?,
        val primaryCta: RequestReviewDTO.CtaButton,
        val secondaryCta: RequestReviewDTO.CtaButton,
        val childCardId: String,
        val isSubmitting: Boolean,
        override val event: RequestReviewEvent?,
    ) : RequestReviewState()
}

/**
 * Each event is a UiEvent, and the screen passes its id to clearEvent once it has been acted on.
 */
sealed class RequestReviewEvent : UiEvent() {
    data class ShowErrorToast(val message: UiMessage) : RequestReviewEvent()

    data class ShowSuccessToast(val message: UiMessage) : RequestReviewEvent()

    object FinishFlow : RequestReviewEvent()

    data class NavigateToAddNote(val currentNote: String) : RequestReviewEvent()

    data class NavigateToAddPicture(val childCardId: Int, val currentPictureInfo: PictureInfo?) : RequestReviewEvent()
}
