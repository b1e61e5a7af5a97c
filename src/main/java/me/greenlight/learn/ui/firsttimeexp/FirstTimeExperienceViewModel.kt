/*
 * Drives the first-time Learn screen. Two flows collected from init write loading, error and
 * hasLesson state, and route the profile's landing screen through setLandingScreen. User actions
 * turn the current state into navigation side effects and analytics events. Start reads
 * segmentList, totalXps, lessonId, childName and profileType from whatever state is current when
 * it is handled. analytics is field-injected and must be set before Start, ViewScreen or
 * ShareChild is handled.
 */
package me.greenlight.learn.ui.firsttimeexp

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import me.greenlight.learn.data.graphql.FirstTimeLessonQuery
import me.greenlight.learn.data.graphql.type.LandingScreenEnum
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.data.repository.LearnUserProfileRepository
import me.greenlight.learn.data.repository.SegmentRepository
import me.greenlight.learn.ui.model.LessonStartData
import me.greenlight.learn.util.constants.LearnEvents
import me.greenlight.learn.util.constants.LearnEventsProperties
import me.greenlight.platform.arch.MVIViewModel
import me.greenlight.platform.arch.SchedulersProvider
import me.greenlight.platform.foundation.Analytics

class FirstTimeExperienceViewModel @Inject constructor(
    private val segmentRepository: SegmentRepository,
    private val learnUserProfileRepository: LearnUserProfileRepository,
    schedulersProvider: SchedulersProvider,
) : MVIViewModel<ExperienceUserAction, ExperienceViewState, ExperienceSideEffect>(
    ExperienceViewState(true, 0, emptyList(), "", "", false, "", 0, "", false, false, ""), schedulersProvider
) {

    /**
     * Being lateinit, reading this before injection throws UninitializedPropertyAccessException
     * rather than skipping the event.
     */
    @Inject
    lateinit var analytics: Analytics

    init {
        viewModelScope.launch {
            // Upstream exceptions are wrapped and emitted as errors. Loading keeps any cached
            // currentData with loading true, and Success applies the fresh data with loading
            // false.
            segmentRepository.getFirstTimeLesson().catch { error -> emitError(Throwable(error)) }.collect { fetchState ->
                    when (fetchState) {
                        is FetchState.Failure -> emitError(fetchState.reason)
                        is FetchState.Loading -> updateExperienceViewState(fetchState.currentData, true)
                        is FetchState.Success -> updateExperienceViewState(fetchState.data, false)
                    }
                }
        }
        viewModelScope.launch {
            // Each Success emission calls setLandingScreen, so every profile update also starts a
            // new getFirstTimeExperience request.
            learnUserProfileRepository.userProfile.catch { error -> emitError(Throwable(error)) }
                .collect { fetchState ->
                    when (fetchState) {
                        is FetchState.Failure -> emitError(fetchState.reason)
                        is FetchState.Loading -> updateState { it.copy(loading = true, errorMessage = "") }
                        is FetchState.Success -> setLandingScreen(fetchState.data.landingScreen)
                    }
                }
        }
    }

    override fun handleUserAction(action: ExperienceUserAction, currentState: ExperienceViewState) {
        when (action) {
            ExperienceUserAction.Close -> {
                emitSideEffect(ExperienceSideEffect.Close)
            }

            ExperienceUserAction.Start -> {
                analytics.logEvent(
                    LearnEvents.CTA_TAPPED.event,
                    mapOf(
                        Pair(LearnEventsProperties.NAME.value, "Learn Get Started"),
                        Pair(LearnEventsProperties.PRODUCT.value, "Learn")
                    )
                )
                // The segment list is serialized to a JSON string with Gson so it fits in
                // LessonStartData. It is built even when hasLesson is false and then goes unused.
                val lessonStartData = LessonStartData(
                    lessonSegmentList = Gson().toJson(currentState.segmentList),
                    totalEarnedXps = currentState.totalXps,
                    lessonId = currentState.lessonId,
                    isFirstTimeUserExperienceLesson = true,
                    isParentSampleLesson = false,
                    userName = currentState.childName,
                    profileType = currentState.profileType,
                    isFreeQuestLesson = false,
                )
                // hasLesson comes only from the lesson flow, so tapping Start before that flow
                // succeeds sends the user home instead.
                if (currentState.hasLesson) {
                    emitSideEffect(ExperienceSideEffect.StartLesson(lessonStartData))
                } else {
                    emitSideEffect(ExperienceSideEffect.StartHome)
                }
            }

            ExperienceUserAction.LearnMoreClicked -> {
                emitSideEffect(ExperienceSideEffect.GoToLevelUpBlog)
            }

            is ExperienceUserAction.ViewScreen -> {
                analytics.logEvent(LearnEvents.LEARN_SPLASH_PAGE_VIEWED.event)
                action.childProfileData?.let { childData ->
                    val completedLesson = childData.completedLessonCount > 0
                    // The raw landing-screen value is mapped through safeValueOf before choosing
                    // the side effect.
                    childData.landingScreen.let {
                        setLandingScreen(LandingScreenEnum.safeValueOf(it))
                    } ?: getUserProfile()
                    updateState {
                        it.copy(
                            childName = action.childName ?: "",
                            completedLessonCount = childData.completedLessonCount,
                            lastCompletedLessonTitle = childData.lastCompletedLessonName,
                            showContinue = !childData.showLandingScreenInExpanded && completedLesson,
                            profileType = action.profileType
                        )
                    }
                }
            }

            is ExperienceUserAction.ShareChild -> {
                analytics.logEvent(LearnEvents.GL_LEARN_SHARED.event)
                emitSideEffect(ExperienceSideEffect.OpenShareDialog)
            }

            ExperienceUserAction.PlaySampleClicked -> {
                emitSideEffect(ExperienceSideEffect.StartSampleLesson)
            }
        }
    }

    private fun getFirstTimeExperience() {
        viewModelScope.launch {
            try {
                segmentRepository.getFirstTimeExperience()
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops when viewModelScope is cleared.
                // On the JVM, the coroutine CancellationException is this same class.
                if (e is CancellationException) throw e
                // Only the message is kept, so the original exception type and stack are not
                // passed to emitError.
                emitError(Throwable(e.message))
            }
        }
    }


    private fun getUserProfile() {
        viewModelScope.launch {
            try {
                learnUserProfileRepository.refreshUserProfile()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                emitError(Throwable(e.message))
            }
        }
    }


    /**
     * NONE navigates home and SPLASH_SOUND shows the splash. Any other value, or null, leaves
     * state unchanged.
     */
    private fun setLandingScreen(landingScreen: LandingScreenEnum?) {
        when (landingScreen) {
            LandingScreenEnum.NONE -> {
                emitSideEffect(ExperienceSideEffect.StartHome)
            }

            LandingScreenEnum.SPLASH_SOUND -> {
                updateState { it.copy(showSplash = true) }
            }

            else -> {
                //Intentional Empty
            }
        }
        // This runs after every branch, including the one that has already emitted StartHome.
        getFirstTimeExperience()
    }


    /**
     * Only loading, errorMessage and hasLesson change, and other fields stay as they were. Every
     * emission clears any earlier error message.
     */
    private fun updateExperienceViewState(data: FirstTimeLessonQuery.Data?, loading: Boolean) {
        updateState {
            // hasLesson is true only when firstTimeLesson is non-null.
            it.copy(
                loading = loading, errorMessage = "", hasLesson = data?.firstTimeLesson != null
            )
        }
    }
}
