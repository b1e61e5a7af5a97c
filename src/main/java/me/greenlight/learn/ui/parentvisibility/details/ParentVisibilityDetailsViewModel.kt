/*
 * Keeps the lesson and child name that ViewScreen brings. A watch tap is logged, and when the
 * lesson has a video the fragment is asked to play it.
 */
package me.greenlight.learn.ui.parentvisibility.details

import javax.inject.Inject
import me.greenlight.learn.util.constants.LearnEvents
import me.greenlight.learn.util.constants.LearnEventsProperties
import me.greenlight.platform.arch.MVIViewModel
import me.greenlight.platform.arch.SchedulersProvider
import me.greenlight.platform.foundation.Analytics

/** One lesson as the parent sees it: what it teaches, when the child did it, and its video. */
class ParentVisibilityDetailsViewModel @Inject constructor(
    schedulersProvider: SchedulersProvider,
    private val analytics: Analytics,
) : MVIViewModel<ParentVisibilityDetailsUserAction, ParentVisibilityDetailsViewState, ParentVisibilityDetailsSideEffect>(
    ParentVisibilityDetailsViewState.INITIAL_STATE,
    schedulersProvider
) {

    override fun handleUserAction(
        action: ParentVisibilityDetailsUserAction,
        currentState: ParentVisibilityDetailsViewState
    ) {
        when (action) {
            is ParentVisibilityDetailsUserAction.ViewScreen -> updateState {
                // A null profile gives an empty child name rather than null.
                copy(lesson = action.lesson, childName = action.childProfileData?.childName.orEmpty())
            }
            // Without a lesson the tap does nothing, not even the analytics event.
            ParentVisibilityDetailsUserAction.WatchLessonClicked -> currentState.lesson?.lesson?.let { lesson ->
                analytics.logEvent(
                    LearnEvents.CTA_TAPPED.event,
                    mapOf(LearnEventsProperties.LESSON_NAME.value to lesson.title)
                )
                // The tap is logged even when there is no video; only a non-null video URL leads
                // to PlayVideo with the lesson's title.
                lesson.video?.let { emitSideEffect(ParentVisibilityDetailsSideEffect.PlayVideo(it, lesson.title)) }
            }
        }
    }
}
