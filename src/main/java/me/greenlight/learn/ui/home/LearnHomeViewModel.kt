/*
 * Drives the learn home screen. On creation it collects the repository's lesson stream and turns
 * each fetch state into view state, while user actions log analytics, pick a redirect side effect
 * or start a refresh. Success and loading states, and failures in the lessons section, all go
 * through updateHomeQueryDataState, which rebuilds the subjects and loading flags from the latest
 * data. A refresh on resume calls the repository with the selected subject id and ignores any
 * return value, so new data shows up only through the stream collected in init.
 */
package me.greenlight.learn.ui.home

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.data.model.HomeLessonsData
import me.greenlight.learn.data.model.LoadingSection
import me.greenlight.learn.data.repository.LessonRepository
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceFlow
import me.greenlight.learn.ui.model.ChildProfileData
import me.greenlight.learn.ui.model.HomeData
import me.greenlight.learn.ui.model.SubjectItem
import me.greenlight.learn.util.constants.LearnEvents
import me.greenlight.learn.util.constants.LearnEventsProperties
import me.greenlight.platform.arch.MVIViewModel
import me.greenlight.platform.arch.SchedulersProvider
import me.greenlight.platform.foundation.Analytics

class LearnHomeViewModel @Inject constructor(
    schedulersProvider: SchedulersProvider,
    private val lessonRepository: LessonRepository,
    private val analytics: Analytics
) : MVIViewModel<
        LearnHomeUserAction,
        LearnHomeViewState,
        LearnHomeSideEffect,
        >(
    initialState = LearnHomeViewState.INITIAL_STATE,
    schedulersProvider = schedulersProvider
) {

    init {

        // This collection lives as long as viewModelScope. The catch handles only errors thrown
        // upstream by the flow: it re-wraps the message in a new Throwable, after which the flow
        // completes and no further states arrive.
        viewModelScope.launch {
            lessonRepository.getLessons()
                .catch { throwable ->
                    emitError(Throwable(throwable.message))
                }
                .collect { fetchState ->
                    when (fetchState) {
                        is FetchState.Failure -> {
                            // The failure's loading section decides the response. A HOME failure
                            // marks the whole screen as errored. A LESSONS failure keeps the
                            // partial data. Null, from missing data or a missing section, reports
                            // the reason.
                            when (fetchState.data?.loadingSection) {
                                LoadingSection.HOME ->
                                    updateState {
                                        it.copy(
                                            isHomeError = true
                                        )
                                    }
                                LoadingSection.LESSONS ->
                                    updateHomeQueryDataState(fetchState.data)
                                null -> emitError(fetchState.reason)
                                else -> Unit
                            }
                        }
                        is FetchState.Success -> {
                            updateHomeQueryDataState(fetchState.data)
                        }
                        is FetchState.Loading -> {
                            // Loading carries the data fetched so far, so the screen keeps showing
                            // it while the fetch continues.
                            val data = fetchState.currentData
                            updateHomeQueryDataState(data)
                        }
                        else -> Unit
                    }
                }
        }
    }

    override fun handleUserAction(
        action: LearnHomeUserAction,
        currentState: LearnHomeViewState
    ) {
        when (action) {
            is LearnHomeUserAction.ViewScreen -> {
                analytics.logEvent(
                    name = LearnEvents.LEARN_HOME_SCREEN_VIEWED.event,
                    properties = mapOf(
                        LearnEventsProperties.LEVEL_UP_PROFILE_TYPE.value to
                                action.profileType
                    )
                )
            }
            is LearnHomeUserAction.CheckRedirect -> {
                // Only a parent flow whose child has completed at least one lesson goes to the
                // parent visibility home. Every other case, including a null flow, falls through
                // to the first-time experience.
                if (action.flow is FirstTimeExperienceFlow.Parent
                    && action.flow.cardChildProfileData.completedLessonCount > 0
                ) {
                    val childProfile = ChildProfileData(
                        profilePictureUrl = action.parentVisibilityChildInfo.profilePictureUrl,
                        childName = action.flow.childName,
                        gender = action.parentVisibilityChildInfo.gender,
                        completedLessonCount = action.flow.cardChildProfileData.completedLessonCount,
                        level = action.flow.cardChildProfileData.level,
                        childId = action.flow.cardChildProfileData.childId
                    )
                    emitSideEffect(
                        LearnHomeSideEffect.StartParentVisibilityHome(
                            childProfileData = childProfile
                        )
                    )
                } else {
                    // isLevelUpFree is true only for a None flow with isFreeLevelUp set. A null
                    // flow gives false even though a default None() is passed in the side effect
                    // below.
                    updateState {
                        it.copy(
                            isLevelUpFree = action.flow is FirstTimeExperienceFlow.None
                                    && action.flow.isFreeLevelUp
                        )
                    }
                    emitSideEffect(
                        LearnHomeSideEffect.OpenFirstTimeExperience(
                            flow = action.flow ?: FirstTimeExperienceFlow.None()
                        )
                    )
                }
            }
            is LearnHomeUserAction.ScreenResumed -> {
                // When no subject is selected, the refresh is made with a null id.
                val selectedSubject = currentState.subjects.find { it.selected }
                refreshLessons(selectedSubject?.subject?.id)
            }
        }
    }

    private fun refreshLessons(subjectId: String?) {
        viewModelScope.launch {
            try {
                lessonRepository.refreshLessons(subjectId)
            } catch (exception: Exception) {
                // Cancellation is rethrown so that coroutine cancellation keeps propagating when
                // the scope is cleared, instead of being reported as a screen error.
                if (exception is CancellationException) throw exception
                emitError(Throwable(exception.message))
            }
        }
    }

    /**
     * Null data gives a null home, an empty subject list, isHomeLoading false and isLessonsLoading
     * true, because null differs from HOME. Null subject entries are dropped. Selection matches by
     * id, so a selected subject with id "math" marks only the item whose subject id is "math".
     */
    internal fun updateHomeQueryDataState(data: HomeLessonsData?) {
        val homeData = data?.homeData
        val home = homeData?.lessonsHome
        val subjects = home?.subjects?.filterNotNull()?.let { items ->
            items.map {
                SubjectItem(
                    it.subject,
                    selected = home.selectedSubject?.id == it.subject.id
                )
            }
        } ?: emptyList()

        // This is true only while the LESSONS section is loading without an error.
        val isLoadingNextPage = data?.loadingSection == LoadingSection.LESSONS &&
                !data.loadingSectionError

        val homeDataList = listOf(
            HomeData.SubjectList(
                items = subjects,
                isLoadingNextPage = isLoadingNextPage
            )
        )

        // isHomeError is reset on every call, so a later success or a LESSONS failure clears an
        // earlier HOME error.
        updateState {
            it.copy(
                home = home,
                homeDataList = homeDataList,
                subjects = subjects,
                isHomeLoading = data?.loadingSection == LoadingSection.HOME,
                isHomeError = false,
                isLessonsLoading = data?.loadingSection != LoadingSection.HOME,
                userProfile = home?.userProfile
            )
        }
    }

    /**
     * Returns "free" only for a None flow with isFreeLevelUp set. Any other flow, Parent included,
     * gives "paid".
     */
    fun getProfileType(firstTimeExperienceFlow: FirstTimeExperienceFlow): String {
        return if (firstTimeExperienceFlow is FirstTimeExperienceFlow.None
            && firstTimeExperienceFlow.isFreeLevelUp)
            "free"
        else "paid"
    }
}
