/*
 * Drives the lesson intro screen by turning repository lesson data into one immutable view state
 * and turning user actions into navigation side effects and analytics events. In init, three
 * coroutines collect the regular-lesson, first-time-lesson and parent-sample-lesson flows, and
 * each flow maps into state through one of two `updateIntroSegmentViewState` overloads. A
 * `ViewScreen` action picks which repository fetch to run. Those fetch methods only await the
 * repository call, and `getLessonSegments` also records the lesson id, so screen content otherwise
 * changes only through the collected flows. Start and Close end in side effects that the screen
 * must consume.
 */
package me.greenlight.learn.ui.segment.intro

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import me.greenlight.learn.data.graphql.LessonQuery
import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.data.repository.SegmentRepository
import me.greenlight.learn.ui.model.ColorTheme
import me.greenlight.learn.ui.model.LessonStartData
import me.greenlight.learn.ui.model.QuestInfoDialogData
import me.greenlight.learn.util.constants.LearnEvents
import me.greenlight.learn.util.constants.LearnEventsProperties
import me.greenlight.learn.util.constants.LearnEventsValues
import me.greenlight.platform.arch.MVIViewModel
import me.greenlight.platform.arch.SchedulersProvider
import me.greenlight.platform.foundation.Analytics

/**
 * The initial state shows a loader with empty content and `firstTime = true` until one of the
 * flows delivers a lesson.
 */
internal class IntroSegmentViewModel @Inject constructor(
    private val analytics: Analytics,
    private val segmentRepository: SegmentRepository,
    schedulersProvider: SchedulersProvider,
) :
    MVIViewModel<IntroSegmentUserAction, IntroSegmentViewState, IntroSegmentSideEffect>(
        IntroSegmentViewState(
            loading = true,
            stars = 0,
            totalXps = 0,
            segmentList = emptyList(),
            lessonId = "",
            xps = 0,
            coins = 0,
            firstTime = true,
            image = null,
            earnedCoins = 0,
            title = null,
            description = null,
            colorTheme = ColorTheme(),
            questData = null,
            showQuestInfoDialog = false,
            questInfoDialogData = null
        ),
        schedulersProvider
    ) {

    /**
     * All three collectors start when the view model is constructed and run concurrently until
     * `viewModelScope` is cancelled; each writes the same state fields, so whichever emits last
     * decides what is shown.
     */
    init {
        viewModelScope.launch {
            // `catch` handles exceptions thrown by the flow itself, while a `Failure` emission is
            // reported through its own `reason`; both end in `emitError` and neither clears the
            // state.
            segmentRepository.getLessons()
                .catch { exception ->
                    emitError(Throwable(exception))
                }.collect { fetchState ->
                    when (fetchState) {
                        is FetchState.Loading -> {
                            // `currentData` may be null while loading, and the overload then does
                            // nothing, so the previous state (initially the loader) stays.
                            updateIntroSegmentViewState(fetchState.currentData, true)
                        }

                        is FetchState.Success -> {
                            updateIntroSegmentViewState(fetchState.data, false)
                        }

                        is FetchState.Failure -> {
                            emitError(fetchState.reason)
                        }
                    }
                }
        }

        viewModelScope.launch {
            segmentRepository.getFirstTimeLesson()
                .catch { exception ->
                    emitError(Throwable(exception))
                }.collect { fetchState ->
                    when (fetchState) {
                        is FetchState.Loading -> {
                            // A null at any step of the chain yields null, which leaves the state
                            // untouched instead of blanking it.
                            val fetchStateData = fetchState.currentData?.firstTimeLesson?.lesson
                            updateIntroSegmentViewState(fetchStateData, true)
                        }

                        is FetchState.Success -> {
                            val fetchStateData = fetchState.data.firstTimeLesson?.lesson
                            updateIntroSegmentViewState(fetchStateData, false)
                        }

                        is FetchState.Failure -> {
                            emitError(fetchState.reason)
                        }
                    }
                }
        }

        viewModelScope.launch {
            segmentRepository.parentSampleLesson
                .catch { exception ->
                    emitError(Throwable(exception))
                }.collect { fetchState ->
                    when (fetchState) {
                        is FetchState.Loading -> {
                            val fetchStateData = fetchState.currentData?.parentSampleLesson?.lesson
                            updateIntroSegmentViewState(fetchStateData, true)
                        }

                        is FetchState.Success -> {
                            val fetchStateData = fetchState.data.parentSampleLesson?.lesson
                            updateIntroSegmentViewState(fetchStateData, false)
                        }

                        is FetchState.Failure -> {
                            emitError(fetchState.reason)
                        }
                    }
                }
        }
    }

    /**
     * Maps a bare `Lesson` for the first-time and parent sample flows. It has no completion info,
     * so earned XP, earned coins and stars are reset to 0 and `firstTime` is always true. Null
     * colour values become empty strings. Unlike the `LessonQuery` overload, it keeps the first
     * quest even when that quest is finished. Null `data` skips the update.
     */
    private fun updateIntroSegmentViewState(data: Lesson?, loading: Boolean) =
        data?.run {
            // The `with` block makes the unqualified names in `copy` (`xps`, `segments`, `id`,
            // `coins`, `intro`, `colorTheme`, `quests`) resolve to the lesson's properties.
            updateState { state -> with(this@run) {
                state.copy(
                    loading = loading,
                    totalXps = 0,
                    xps = xps ?: 0,
                    segmentList = segments,
                    lessonId = id,
                    earnedCoins = 0,
                    coins = coins ?: 0,
                    firstTime = true,
                    image = intro.image,
                    stars = 0,
                    title = intro.title,
                    description = intro.description,
                    colorTheme = ColorTheme(
                        colorTheme.background ?: "",
                        colorTheme.accent1 ?: "",
                        colorTheme.accent2 ?: "",
                        colorTheme.text ?: "",
                        colorTheme.textOnAccent ?: ""
                    ),
                    questData = quests?.firstOrNull()?.quest
                )
            } }
        }

    /**
     * Maps the regular lesson query. A non-null `completion` means the lesson was played before,
     * which gives `firstTime = false` and fills earned XP, coins and stars; otherwise those are 0.
     * This overload never sets `lessonId`, which comes from `getLessonSegments`.
     */
    private fun updateIntroSegmentViewState(data: LessonQuery.Data?, loading: Boolean) =
        data?.lesson?.run {

            val quest = this.lesson.lesson.quests?.firstOrNull()?.quest

            // A quest counts as completed once `completedTasks >= totalTasks`. For example, 3 of 3
            // is completed and `questData` becomes null, 2 of 3 keeps the quest, and no quest
            // gives false.
            val isQuestCompleted = quest?.let { it.completedTasks >= it.totalTasks } ?: false

            updateState { state ->
                state.copy(
                    loading = loading,
                    totalXps = completion?.earnedXps ?: 0,
                    xps = lesson.lesson.xps ?: 0,
                    segmentList = lesson.lesson.segments,
                    earnedCoins = completion?.earnedCoins ?: 0,
                    coins = lesson.lesson.coins ?: 0,
                    firstTime = completion == null,
                    image = lesson.lesson.intro.image,
                    stars = completion?.stars ?: 0,
                    title = lesson.lesson.intro.title,
                    description = lesson.lesson.intro.description,
                    colorTheme = ColorTheme(
                        lesson.lesson.colorTheme.background ?: "",
                        lesson.lesson.colorTheme.accent1 ?: "",
                        lesson.lesson.colorTheme.accent2 ?: "",
                        lesson.lesson.colorTheme.text ?: "",
                        lesson.lesson.colorTheme.textOnAccent ?: ""
                    ),
                    questData = if (isQuestCompleted) null else quest
                )
            }
        }

    /**
     * Every action branch reads the `currentState` snapshot passed in, not state that a concurrent
     * flow update may have just written.
     */
    override fun handleUserAction(
        action: IntroSegmentUserAction,
        currentState: IntroSegmentViewState
    ) {

        when (action) {

            is IntroSegmentUserAction.Close -> {
                // The two flags come from the action, not from state, so the screen decides which
                // kind of lesson is being closed.
                closeLesson(
                    action.isFirstTimeUserExperienceLesson,
                    action.isParentSampleLesson
                )
            }

            is IntroSegmentUserAction.Start -> {
                startLesson(currentState, action)

                // Progress is an integer percentage rounded down. For example, 2 of 3 tasks gives
                // 200 / 3 = 66. With no quest the value is null, and the event then reports 0.
                val totalTasks = currentState.questData?.totalTasks
                val completedTasks = currentState.questData?.completedTasks
                val questProgress =
                    if (totalTasks != null && completedTasks != null)
                        (completedTasks * 100) / totalTasks else null

                // The event is logged after the start side effect has been emitted.
                // `LESSON_STATUS` is FIRST_TIME when no completion was found and RETRY otherwise.
                analytics.logEvent(
                    LearnEvents.LESSON_STARTED.event,
                    mapOf(
                        Pair(LearnEventsProperties.LESSON_NAME.value, currentState.title),
                        Pair(
                            LearnEventsProperties.LESSON_STATUS.value,
                            if (currentState.firstTime) LearnEventsValues.FIRST_TIME.value
                            else LearnEventsValues.RETRY.value
                        ),
                        Pair(LearnEventsProperties.LEVEL_UP_PROFILE_TYPE.value, action.profileType),
                        Pair(
                            LearnEventsProperties.PART_OF_QUEST.value,
                            currentState.questData != null
                        ),
                        Pair(
                            LearnEventsProperties.QUEST_NAME.value,
                            currentState.questData?.title
                        ),
                        Pair(LearnEventsProperties.QUEST_PROGRESS.value, questProgress ?: 0),
                    )
                )
            }

            is IntroSegmentUserAction.ViewScreen -> {

                // The view event is logged on every `ViewScreen` action before the fetch is
                // chosen. The parent sample flag is checked first, so it wins even when the lesson
                // id is empty.
                analytics.logEvent(LearnEvents.LESSON_INTRO_VIEWED.event)

                // An empty lesson id stands for the first time experience lesson
                if (action.isParentSampleLesson) getParentSampleLesson()
                else if (action.lessonId == "") getFirstTimeExperience()
                else getLessonSegments(action.lessonId)
            }

            is IntroSegmentUserAction.QuestInfoClicked -> {
                // Without quest data, nothing happens: no dialog opens and no event is logged.
                if (currentState.questData != null) {

                    // The dialog data pairs the current lesson id with the quest shown, so the
                    // dialog reflects the state at the moment of the click.
                    updateState { state ->
                        state.copy(
                            showQuestInfoDialog = true,
                            questInfoDialogData = QuestInfoDialogData(
                                lessonId = currentState.lessonId,
                                questData = currentState.questData,
                            ),
                        )
                    }

                    analytics.logEvent(
                        LearnEvents.QUEST_PROGRESS_VIEWED.event,
                        mapOf(
                            Pair(LearnEventsProperties.NAME.value, LearnEventsValues.QUEST_INFO.value),
                            Pair(LearnEventsProperties.QUEST_NAME.value, currentState.questData?.title),
                            Pair(LearnEventsProperties.SOURCE.value, LearnEventsValues.LESSON_INTRO.value),
                        )
                    )
                }
            }

            is IntroSegmentUserAction.QuestInfoDismissRequested -> {
                // Only the visibility flag is cleared; `questInfoDialogData` keeps its last value
                // until the next click replaces it.
                updateState { state ->
                    state.copy(
                        showQuestInfoDialog = false,
                    )
                }
            }
        }
    }

    /**
     * Order matters: when both flags are true, the parent sample destination wins over closing the
     * SDK; with neither flag set, the user goes home.
     */
    private fun closeLesson(
        isFirstTimeUserExperienceLesson: Boolean,
        isParentSampleLesson: Boolean
    ) {
        when {
            isParentSampleLesson -> emitSideEffect(IntroSegmentSideEffect.GoToParentFirstTime)
            isFirstTimeUserExperienceLesson -> emitSideEffect(IntroSegmentSideEffect.CloseLearnSDK)
            else -> emitSideEffect(IntroSegmentSideEffect.GoToHome)
        }
    }

    /**
     * The result is not used here; any lesson data reaches the screen through the first-time flow
     * collected in init.
     */
    private fun getFirstTimeExperience() {
        viewModelScope.launch {
            try {
                segmentRepository.getFirstTimeExperience()
            } catch (t: Exception) {
                // Rethrowing cancellation keeps structured cancellation working when
                // `viewModelScope` is cleared. On the JVM, kotlinx's `CancellationException` is
                // this same class.
                if (t is CancellationException) throw t
                // Only the message is carried into the new `Throwable`; the original exception is
                // not attached as its cause.
                emitError(Throwable(t.message))
            }
        }
    }

    private fun getLessonSegments(lessonId: String) {
        viewModelScope.launch {
            try {
                segmentRepository.getLessonSegments(lessonId)
                // The lesson id is stored only after the repository call returns without throwing,
                // so a failed fetch leaves the previous id in place.
                updateState { state ->
                    state.copy(
                        lessonId = lessonId
                    )
                }
            } catch (t: Exception) {
                if (t is CancellationException) throw t
                emitError(Throwable(t.message))
            }
        }
    }

    private fun getParentSampleLesson() {
        viewModelScope.launch {
            try {
                segmentRepository.getParentSampleLesson()
            } catch (t: Exception) {
                if (t is CancellationException) throw t
                emitError(Throwable(t.message))
            }
        }
    }

    /**
     * Builds the payload for the lesson player from the current state plus the fields the screen
     * supplies in the action. The segment list is serialized to a JSON string with Gson so it fits
     * in `LessonStartData`.
     */
    private fun startLesson(
        currentState: IntroSegmentViewState,
        action: IntroSegmentUserAction.Start
    ) {
        // `questData` is null both when the lesson has no quest and when its quest is already
        // completed, so both cases count as a free quest lesson.
        val isFreeQuestLesson = currentState.questData == null

        val lessonSegmentList = Gson().toJson(currentState.segmentList)
        val lessonStartData = LessonStartData(
            lessonSegmentList = lessonSegmentList,
            totalEarnedXps = currentState.totalXps,
            lessonId = currentState.lessonId,
            isFirstTimeUserExperienceLesson = action.isFirstTimeUserExperienceLesson,
            isParentSampleLesson = action.isParentSampleLesson,
            userName = action.userName,
            profileType = action.profileType,
            isFreeQuestLesson = isFreeQuestLesson
        )

        // The colour theme sent on comes from the action, not from the `colorTheme` held in state.
        emitSideEffect(IntroSegmentSideEffect.Start(lessonStartData, action.colorThemeData))
    }
}
