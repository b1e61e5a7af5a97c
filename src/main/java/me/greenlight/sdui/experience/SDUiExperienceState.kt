package me.greenlight.sdui.experience

import me.greenlight.sdui.data.SDUiExperience
import me.greenlight.ui.event.UiEvent

/** The experience's state as the host sees it. */
sealed class SDUiExperienceState {
    object Initialized : SDUiExperienceState()
    data class Loading(val hasCachedExperience: Boolean) : SDUiExperienceState()
    data class Error(val hasCachedExperience: Boolean) : SDUiExperienceState()
    object Loaded : SDUiExperienceState()
}

/** The state that [SDUiScreen] draws, with the event waiting to be shown. */
internal sealed class SDUiExperienceStateInternal {
    object Initialized : SDUiExperienceStateInternal()
    data class Loading(val event: UiEvent?) : SDUiExperienceStateInternal()
    data class Loaded(val experience: SDUiExperience, val event: UiEvent?) : SDUiExperienceStateInternal()
    data class Error(val reason: Throwable, val event: UiEvent?) : SDUiExperienceStateInternal()
}
