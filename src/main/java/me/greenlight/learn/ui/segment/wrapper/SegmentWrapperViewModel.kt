/*
 * Runs one lesson as a series of segments. Startup data arrives as a JSON segment list and is
 * parsed into state. Each segment is announced to the screen through a load side effect chosen by
 * its type. Per-segment answers and XP are added to the state as segments end, and continuing past
 * the last segment sends the whole lesson as a completion mutation. The final EndLesson side
 * effect is built only by the collector started in init, which reads completion data from the
 * repository and combines it with identity fields kept in state.
 */
package me.greenlight.learn.ui.segment.wrapper

import android.view.View
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Optional
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import javax.inject.Inject
import me.greenlight.learn.data.graphql.LessonCompletedMutation
import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.data.graphql.type.LessonSegmentAnswerInput
import me.greenlight.learn.data.graphql.type.RecordLessonCompletedInput
import me.greenlight.learn.data.model.EndLessonData
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.data.repository.SegmentRepository
import me.greenlight.learn.ui.model.EndSegmentData
import me.greenlight.learn.ui.model.LessonStartData
import me.greenlight.learn.ui.model.SegmentTypes
import me.greenlight.learn.ui.view.progress.ActivityType
import me.greenlight.platform.arch.MVIViewModel
import me.greenlight.platform.arch.SchedulersProvider

/**
 * Starts with blank identity fields, an empty segment list and a visible but disabled submit
 * button, so nothing can be submitted before ViewScreen supplies lesson data.
 */
internal class SegmentWrapperViewModel @Inject constructor(
    val segmentRepository: SegmentRepository,
    schedulersProvider: SchedulersProvider
) : MVIViewModel<SegmentWrapperUserAction, SegmentWrapperViewState, SegmentWrapperSideEffect>(
    initialState = SegmentWrapperViewState(
        lessonId = "",
        userName = "",
        profileType = "",
        isParentSampleLesson = false,
        isFirstTimeUserExperienceLesson = false,
        earnedXps = 0,
        totalXps = 0,
        segmentList = emptyList(),
        currentSegment = null,
        submitButtonText = "",
        submitButtonListener = null,
        isSubmitButtonEnabled = false,
        isSubmitButtonVisible = true,
        currentStep = Step(earnedXps = 0, type = ActivityType.NONE, stepIndex = 0),
        answers = emptyList(),
        isQuestAlreadyCompleted = false
    ),
    schedulersProvider = schedulersProvider
) {

    init {
        // Collected for the life of the view model. Loading with non-null cached data already
        // emits EndLesson, and a null payload in Loading or Success emits nothing.
        viewModelScope.launch {
            segmentRepository
                .getLessonCompletion()
                .catch { emitError(Throwable(it)) }
                .collect { state ->
                    when (state) {
                        is FetchState.Failure -> emitError(state.reason)
                        is FetchState.Loading -> emitLessonCompletionSideEffect(state.currentData)
                        is FetchState.Success -> emitLessonCompletionSideEffect(state.data)
                    }
                }
        }
    }

    /**
     * Maps each user action to a state update or a side effect. Any action not listed falls into
     * the else branch and is ignored.
     */
    override fun handleUserAction(
        action: SegmentWrapperUserAction,
        currentState: SegmentWrapperViewState
    ) {
        when (action) {
            // Exiting only asks for confirmation; leaving happens on CloseLessonConfirmed.
            SegmentWrapperUserAction.ExitRequested -> emitSideEffect(SegmentWrapperSideEffect.ShowCloseLessonAlert)
            is SegmentWrapperUserAction.CloseLessonConfirmed -> emitSideEffect(
                SegmentWrapperSideEffect.GoToParentFirstTime
            )
            is SegmentWrapperUserAction.ClickedContinue,
            is SegmentWrapperUserAction.FinishSegment -> goToNextSegmentOrFinish(currentState)
            is SegmentWrapperUserAction.ViewScreen -> initializeData(action.startData)
            // Segments switch the shared submit button on and off through these actions instead of
            // owning a button of their own.
            SegmentWrapperUserAction.SegmentDisabledSubmit -> updateSubmitButton(isEnabled = false)
            SegmentWrapperUserAction.SegmentEnabledSubmit -> updateSubmitButton(isEnabled = true)
            is SegmentWrapperUserAction.SegmentChangedSubmitText -> updateSubmitButton(text = action.text)
            is SegmentWrapperUserAction.SegmentChangedSubmitListener -> updateSubmitButton(listener = action.onClickListener)
            is SegmentWrapperUserAction.SegmentChangedSubmitVisibility -> updateSubmitButton(isVisible = action.isVisible)
            is SegmentWrapperUserAction.CurrentSegmentEnded -> endCurrentSegment(action.endSegmentData)
            is SegmentWrapperUserAction.CurrentSegmentShowedEndFlyUp -> emitEndSegment(action.endSegmentData)
            is SegmentWrapperUserAction.SegmentShowedFlyUp -> emitSideEffect(
                SegmentWrapperSideEffect.ShowCustomFlyUp(
                    action.customView,
                    action.cancelable
                )
            )
            else -> Unit
        }
    }

    /**
     * Picks the feedback media type from the image URL's extension, ignoring case: "Done.PNG"
     * gives IMAGE, "cheer.json" gives ANIMATION, and anything else, such as ".gif" or an empty
     * URL, falls back to IMAGE.
     */
    private fun emitEndSegment(endSegmentData: EndSegmentData) {
        val feedbackImageType = when {
            endSegmentData.imageUrl.lowercase().endsWith(".png") -> FeedbackImageType.IMAGE
            endSegmentData.imageUrl.lowercase().endsWith(".json") -> FeedbackImageType.ANIMATION
            else -> FeedbackImageType.IMAGE
        }
        emitSideEffect(
            SegmentWrapperSideEffect.ShowEndSegmentFlyUp(
                endSegmentData,
                feedbackImageType
            )
        )
    }

    /**
     * Returns null and changes nothing when the list is empty. Otherwise it loads the first
     * segment and resets the step to index 0 with zero step XP.
     */
    private fun emitFirstSegmentSideEffect(segmentList: List<Lesson.Segment>, profileType: String) =
        segmentList.firstOrNull()?.let { first ->
            emitSegmentSideEffect(segment = first, profileType = profileType)
            updateState {
                it.copy(
                    currentSegment = first,
                    currentStep = Step(earnedXps = 0, type = first.getActivityType(), stepIndex = 0)
                )
            }
        }

    /**
     * Merges server results with lessonId, userName, profileType and the sample and quest flags
     * from the current state, so it relies on ViewScreen having filled them in first. Only the
     * first reward's redemption id is passed on.
     */
    private fun emitLessonCompletionSideEffect(data: LessonCompletedMutation.Data?) =
        data?.let { completedData ->
            val lesson = completedData.recordLessonCompleted
            state.value.let {
                    emitSideEffect(
                        SegmentWrapperSideEffect.EndLesson(
                            EndLessonData(
                                lessonId = it.lessonId,
                                successRatio = lesson.results.successRatio,
                                stars = lesson.results.stars,
                                healthDemerit = lesson.results.healthDemerit,
                                earnedXps = lesson.results.earnedXps,
                                earnedCoins = lesson.results.earnedCoins,
                                isNewHighScore = lesson.results.newHighScore,
                                isParentSampleLesson = it.isParentSampleLesson,
                                userName = it.userName,
                                userType = it.profileType,
                                isQuestAlreadyCompleted = it.isQuestAlreadyCompleted,
                                redemptionId = lesson.rewards?.firstOrNull()?.redemptionRequestId
                            )
                        )
                    )
                }
        }

    /**
     * Dispatches on the GraphQL __typename. Only video segments also receive the profile type, and
     * an unknown type loads nothing, leaving the screen on its previous segment.
     */
    private fun emitSegmentSideEffect(segment: Lesson.Segment, profileType: String) =
        when (segment.__typename) {
            SegmentTypes.BINARY_SEGMENT.segmentType ->
                emitSideEffect(SegmentWrapperSideEffect.LoadBinarySegment(segment))
            SegmentTypes.MULTIPLE_CHOICE_SEGMENT.segmentType ->
                emitSideEffect(SegmentWrapperSideEffect.LoadMultipleChoiceSegment(segment))
            SegmentTypes.VIDEO_SEGMENT.segmentType ->
                emitSideEffect(SegmentWrapperSideEffect.LoadVideoSegment(segment, profileType))
            SegmentTypes.SCENARIO_SEGMENT.segmentType ->
                emitSideEffect(SegmentWrapperSideEffect.LoadScenarioSegment(segment))
            else -> Unit
        }

    /**
     * The button is disabled and the sound is played on every call, even when the segment was
     * already answered.
     */
    private fun endCurrentSegment(endSegmentData: EndSegmentData) {
        updateSubmitButton(isEnabled = false)
        if (endSegmentData.success) {
            emitSideEffect(SegmentWrapperSideEffect.SuccessAnswerSound)
        } else {
            emitSideEffect(SegmentWrapperSideEffect.ErrorAnswerSound)
        }
        // XP comes from dynamicXp if present, otherwise from the segment's xps on success,
        // otherwise 0. For example dynamicXp 15 gives 15, null with success and xps 10 gives 10,
        // and a failure with no dynamicXp gives 0.
        updateState { state ->
            val earnedXps =
                endSegmentData.dynamicXp
                    ?: (if (endSegmentData.success) state.currentSegment?.xps else null)
                    ?: 0
            val stepIndex = state.currentStep.stepIndex
            val currentStepEarnedXps = state.currentStep.earnedXps + earnedXps
            val currentStepType = state.currentStep.type
            val isAnswerPresent =
                state.answers.any { answer -> answer.segmentId == state.currentSegment?.id }
            // If an answer for this segment id already exists, the state is returned unchanged, so
            // ending the same segment twice neither adds XP again nor records a second answer.
            if (isAnswerPresent) {
                state
            } else {
                state.copy(
                    earnedXps = state.earnedXps + earnedXps,
                    currentStep = Step(
                        earnedXps = currentStepEarnedXps,
                        type = currentStepType,
                        stepIndex = stepIndex
                    ),
                    answers = state.answers +
                        LessonSegmentAnswerInput(
                            segmentId = state.currentSegment?.id.orEmpty(),
                            chosenItemId = endSegmentData.answerId
                        )
                )
            }
        }
    }

    /**
     * Extension on a nullable segment: a null receiver or an unknown __typename maps to NONE.
     */
    private fun Lesson.Segment?.getActivityType(): ActivityType =
        when (this?.__typename) {
            SegmentTypes.BINARY_SEGMENT.segmentType -> ActivityType.TRUE_OR_FALSE
            SegmentTypes.MULTIPLE_CHOICE_SEGMENT.segmentType -> ActivityType.MULTIPLE_CHOICE
            SegmentTypes.VIDEO_SEGMENT.segmentType -> ActivityType.VIDEO
            SegmentTypes.SCENARIO_SEGMENT.segmentType -> ActivityType.SCENARIO
            else -> ActivityType.NONE
        }

    /**
     * Moves to the next segment in list order, or records completion when the current one is last.
     */
    private fun goToNextSegmentOrFinish(currentState: SegmentWrapperViewState) {
        // indexOf returns -1 when currentSegment is null or not in the list. With an empty list,
        // -1 equals size - 1 (also -1), so completion is recorded. With a non-empty list, the next
        // index becomes 0 and the first segment loads.
        val currentSegmentIndex = currentState.segmentList.indexOf(currentState.currentSegment)
        if (currentSegmentIndex == currentState.segmentList.size - 1) {
            recordLessonCompleted(currentState)
        } else {
            val nextSegmentIndex = currentSegmentIndex + 1
            with(currentState.segmentList[nextSegmentIndex]) {
                // The step's earnedXps carries over from the previous step rather than resetting,
                // and stepIndex tracks the segment's position in the list.
                updateState {
                    it.copy(
                        currentSegment = this@with,
                        currentStep = Step(
                            earnedXps = it.currentStep.earnedXps,
                            type = getActivityType(),
                            stepIndex = nextSegmentIndex
                        )
                    )
                }
                // State is updated before the load side effect is emitted, so currentSegment
                // already points to the segment being shown.
                emitSegmentSideEffect(segment = this, profileType = currentState.profileType)
            }
        }
    }

    /**
     * Every missing field falls back to an empty string, false or 0, so a null startData leaves
     * the lesson empty without throwing.
     */
    private fun initializeData(startData: LessonStartData?) {
        // An anonymous TypeToken subclass keeps the generic List<Lesson.Segment> type so Gson can
        // build segment objects instead of untyped maps. A null JSON string makes fromJson return
        // null, which becomes an empty list.
        val typeToken = object : TypeToken<List<Lesson.Segment>>() {}.type
        val segmentList =
            Gson().fromJson<List<Lesson.Segment>>(startData?.lessonSegmentList, typeToken)
                ?: emptyList()
        val userType = startData?.profileType ?: ""
        updateState {
            it.copy(
                lessonId = startData?.lessonId ?: "",
                userName = startData?.userName ?: "",
                profileType = userType,
                isParentSampleLesson = startData?.isParentSampleLesson ?: false,
                isFirstTimeUserExperienceLesson = startData?.isFirstTimeUserExperienceLesson ?: false,
                totalXps = startData?.totalEarnedXps ?: 0,
                segmentList = segmentList,
                isQuestAlreadyCompleted = startData?.isFreeQuestLesson ?: false
            )
        }
        // Uses the local segmentList and userType rather than reading state back, so the first
        // segment loads with exactly the values just stored.
        emitFirstSegmentSideEffect(segmentList, userType)
    }

    /**
     * Sends the lesson id, the total earned XP and all collected answers. The mutation result is
     * not read here; EndLesson is emitted only by the collector in init.
     */
    private fun recordLessonCompleted(currentState: SegmentWrapperViewState) {
        viewModelScope.launch {
            try {
                segmentRepository.recordLessonCompleted(
                    RecordLessonCompletedInput(
                        currentState.lessonId,
                        currentState.earnedXps,
                        Optional.presentIfNotNull(currentState.answers)
                    )
                )
            } catch (ex: Exception) {
                // Let coroutine cancellation propagate
                if (ex is CancellationException) throw ex
                // Only the message is kept, so the original exception type and stack trace do not
                // reach emitError.
                emitError(Throwable(ex.message))
            }
        }
    }

    /**
     * Each argument left null keeps the current field value, so a caller changes only what it
     * passes. As a result, none of the four fields can be set to null through this method.
     */
    private fun updateSubmitButton(
        text: String? = null,
        isEnabled: Boolean? = null,
        isVisible: Boolean? = null,
        listener: View.OnClickListener? = null
    ) = updateState {
        it.copy(
            submitButtonText = text ?: it.submitButtonText,
            submitButtonListener = listener ?: it.submitButtonListener,
            isSubmitButtonEnabled = isEnabled ?: it.isSubmitButtonEnabled,
            isSubmitButtonVisible = isVisible ?: it.isSubmitButtonVisible
        )
    }
}
