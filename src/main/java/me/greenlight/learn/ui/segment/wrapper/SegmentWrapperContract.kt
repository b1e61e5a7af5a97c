/*
 * Sets the contract between the segment wrapper screen and its view model. The fragment dispatches
 * SegmentWrapperUserAction values: screen viewed, exit and close, continue, and the submit-button
 * settings a child segment pushes up. It renders SegmentWrapperViewState and runs each
 * SegmentWrapperSideEffect once, as a sound, a segment to load, a fly-up or the end of the lesson.
 */
package me.greenlight.learn.ui.segment.wrapper

import android.view.View
import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.data.graphql.type.LessonSegmentAnswerInput
import me.greenlight.learn.data.model.EndLessonData
import me.greenlight.learn.ui.model.EndSegmentData
import me.greenlight.learn.ui.model.LessonStartData
import me.greenlight.learn.ui.view.progress.ActivityType

/** One step of a lesson: its index, its kind and the XP earned up to it. */
data class Step(val earnedXps: Int, val type: ActivityType, val stepIndex: Int)

/**
 * The Segment* actions let the child segment drive the wrapper's shared submit button.
 * ViewScreen's startData is nullable because the fragment reads it with a safe cast.
 */
sealed class SegmentWrapperUserAction {
    data class ViewScreen(val startData: LessonStartData?) : SegmentWrapperUserAction()
    object ExitRequested : SegmentWrapperUserAction()
    object CloseLessonConfirmed : SegmentWrapperUserAction()
    object ClickedContinue : SegmentWrapperUserAction()
    object FinishSegment : SegmentWrapperUserAction()
    object SegmentDisabledSubmit : SegmentWrapperUserAction()
    object SegmentEnabledSubmit : SegmentWrapperUserAction()
    data class SegmentChangedSubmitText(val text: String) : SegmentWrapperUserAction()
    data class SegmentChangedSubmitListener(val onClickListener: View.OnClickListener) : SegmentWrapperUserAction()
    data class SegmentChangedSubmitVisibility(val isVisible: Boolean) : SegmentWrapperUserAction()
    data class CurrentSegmentEnded(val endSegmentData: EndSegmentData) : SegmentWrapperUserAction()
    data class CurrentSegmentShowedEndFlyUp(val endSegmentData: EndSegmentData) : SegmentWrapperUserAction()
    /**
     * Carries a ready-made view. The fragment adds that view to a dialog, so the view must not
     * already have a parent.
     */
    data class SegmentShowedFlyUp(val customView: View, val cancelable: Boolean) : SegmentWrapperUserAction()
}

/**
 * stepIndex in currentStep is zero-based, and render adds one. An empty segmentList means the
 * lesson has not started, and the fragment then dispatches ViewScreen. A null submitButtonListener
 * clears the button's click handling.
 */
data class SegmentWrapperViewState(
    val lessonId: String,
    val userName: String,
    val profileType: String,
    val isParentSampleLesson: Boolean,
    val isFirstTimeUserExperienceLesson: Boolean,
    val earnedXps: Int,
    val totalXps: Int,
    val segmentList: List<Lesson.Segment>,
    val currentSegment: Lesson.Segment?,
    val submitButtonText: String,
    val submitButtonListener: View.OnClickListener?,
    val isSubmitButtonEnabled: Boolean,
    val isSubmitButtonVisible: Boolean,
    val currentStep: Step,
    val answers: List<LessonSegmentAnswerInput>,
    val isQuestAlreadyCompleted: Boolean,
)

/**
 * Each Load* effect replaces the child segment in the container. ShowEndSegmentFlyUp is always
 * shown non-cancelable, and EndLesson leaves the wrapper for the outro screen.
 */
sealed class SegmentWrapperSideEffect {
    object ShowCloseLessonAlert : SegmentWrapperSideEffect()
    object GoToParentFirstTime : SegmentWrapperSideEffect()
    object SuccessAnswerSound : SegmentWrapperSideEffect()
    object ErrorAnswerSound : SegmentWrapperSideEffect()
    data class LoadBinarySegment(val segment: Lesson.Segment) : SegmentWrapperSideEffect()
    data class LoadMultipleChoiceSegment(val segment: Lesson.Segment) : SegmentWrapperSideEffect()
    data class LoadScenarioSegment(val segment: Lesson.Segment) : SegmentWrapperSideEffect()
    data class LoadVideoSegment(val segment: Lesson.Segment, val profileType: String) : SegmentWrapperSideEffect()
    data class ShowCustomFlyUp(val customView: View, val cancelable: Boolean) : SegmentWrapperSideEffect()
    data class ShowEndSegmentFlyUp(val endSegmentData: EndSegmentData, val feedbackImageType: FeedbackImageType) :
        SegmentWrapperSideEffect()
    data class EndLesson(val endLessonData: EndLessonData) : SegmentWrapperSideEffect()
}
