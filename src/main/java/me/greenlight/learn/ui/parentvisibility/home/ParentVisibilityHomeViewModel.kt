/*
 * Runs the parent-facing learning dashboard for one child by turning repository dashboard results
 * into an ordered list of home items: a child summary, latest challenges, subjects and a lesson
 * catalog. On creation it collects the repository's dashboard flow. Each Success rewrites those
 * sections in place, each Failure emits an error, and Loading is ignored. ViewScreen seeds the
 * list and requests data, and SubjectSelected requests it again for one subject; neither uses the
 * request call's return value, so the screen changes only when the collected flow emits.
 * LessonSelected logs analytics and emits a navigation side effect.
 */
package me.greenlight.learn.ui.parentvisibility.home

import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.data.repository.LessonRepository
import me.greenlight.learn.extensions.toLessonCatalogWithCompletion
import me.greenlight.learn.ui.model.ChildProfileData
import me.greenlight.learn.ui.model.LessonCatalog
import me.greenlight.learn.ui.model.LessonCatalogWithCompletion
import me.greenlight.learn.ui.model.ParentVisibilityHomeItem
import me.greenlight.learn.ui.model.ParentVisibilityHomeItemType
import me.greenlight.learn.ui.model.SubjectItem
import me.greenlight.learn.util.constants.LearnEvents
import me.greenlight.learn.util.constants.LearnEventsProperties
import me.greenlight.platform.arch.MVIViewModel
import me.greenlight.platform.arch.SchedulersProvider
import me.greenlight.platform.foundation.Analytics

class ParentVisibilityHomeViewModel @Inject constructor(
    schedulersProvider: SchedulersProvider,
    private val lessonRepository: LessonRepository,
    private val analytics: Analytics,
) :
    MVIViewModel<ParentVisibilityHomeUserAction, ParentVisibilityHomeViewState, ParentVisibilityHomeSideEffect>(
        ParentVisibilityHomeViewState.INITIAL_STATE,
        schedulersProvider
    ) {

    companion object {
        /**
         * Applied to completedLessons before mapping, and entries without lesson data are then
         * dropped. For example, six completed lessons become four, and fewer than four may show.
         */
        private const val MAX_LATEST_CHALLENGES = 4
    }

    init {
        // Collection lasts as long as viewModelScope. An exception handled by catch also ends the
        // flow, so no later updates reach the screen.
        viewModelScope.launch {
            lessonRepository.getParentVisibilityData().catch { error ->
                emitError(error)
            }.collect { fetchState ->
                when (fetchState) {
                    is FetchState.Failure -> emitError(fetchState.reason)
                    is FetchState.Success -> {
                        updateHomeItems(fetchState)
                    }
                    is FetchState.Loading -> Unit
                }
            }
        }
    }

    override fun handleUserAction(
        action: ParentVisibilityHomeUserAction,
        currentState: ParentVisibilityHomeViewState
    ) {
        when (action) {
            is ParentVisibilityHomeUserAction.ViewScreen -> {
                // Logged on every view, including returning visits that skip the fetch below.
                analytics.logEvent(LearnEvents.LEVEL_UP_PARENT_VISIBILITY_VIEWED.event)
                // If this is not the first time we've entered, don't reset or re-fetch the data
                if (currentState.homeItems.isNotEmpty()) {
                    return
                }

                // With no child profile, nothing is seeded or requested, so the list stays empty
                // and the next ViewScreen tries again.
                action.childProfileData?.let { childProfile ->
                    updateChildSummaryState(childProfile)
                    // The summary is set first because updateChildSummaryState replaces the whole
                    // list. Sections from the next Success are then appended after it in the order
                    // updateHomeItems writes them.
                    getDashboardData(childProfile, null)
                }
            }

            is ParentVisibilityHomeUserAction.SubjectSelected -> {
                analytics.logEvent(
                    LearnEvents.LEARN_SUBJECT_FILTER_SELECTED.event,
                    mapOf(LearnEventsProperties.SUBJECT_SELECTED.value to action.subjectItem.subject.name)
                )
                // The list is not reset here, so the current sections stay visible until new data
                // replaces each one in place.
                action.childProfileData?.let { childProfile ->
                    getDashboardData(
                        childProfile,
                        action.subjectItem.subject.id
                    )
                }
            }

            is ParentVisibilityHomeUserAction.LessonSelected -> {
                analytics.logEvent(
                    LearnEvents.LEARN_LESSON_SELECTED.event, mapOf(
                        LearnEventsProperties.RECOMMENDATION_SOURCE.value to action.source.eventValue,
                        LearnEventsProperties.LESSON_SUBJECT.value to findSelectedSubjectName(
                            currentState
                        ),
                        LearnEventsProperties.LESSON_NAME.value to action.lesson.lesson.title
                    )
                )
                emitSideEffect(ParentVisibilityHomeSideEffect.GoToLessonDetails(action.lesson))
            }
        }
    }

    /**
     * Returns an empty string when there is no subjects item or no subject is marked selected. The
     * result only feeds the analytics property.
     */
    private fun findSelectedSubjectName(viewState: ParentVisibilityHomeViewState): String {
        val subjectListItem =
            viewState.homeItems.find { it.itemType == ParentVisibilityHomeItemType.HOME_ITEM_SUBJECTS }
        val subjects: List<SubjectItem> =
            (subjectListItem as? ParentVisibilityHomeItem.SubjectsItem)?.subjectList ?: emptyList()

        val selectedSubject = subjects.find { it.selected }
        return selectedSubject?.subject?.name ?: ""
    }

    private fun getDashboardData(
        childProfileData: ChildProfileData,
        subjectId: String?
    ) {
        // Each call starts its own coroutine, and earlier requests still running are not
        // cancelled.
        viewModelScope.launch {
            try {
                lessonRepository.getParentVisibilityData(
                    childProfileData.childId,
                    subjectId
                )
            } catch (cancellationException: CancellationException) {
                // Rethrown so that cancelling viewModelScope is not reported to the user as an
                // error.
                throw cancellationException
            } catch (exception: Exception) {
                // Only the message is kept; the original exception type and stack trace are not
                // passed on.
                emitError(Throwable(exception.message))
            }
        }
    }

    private fun mapCompletedLessons(completedLessons: List<ParentVisibilityDashboardQuery.CompletedLesson>?): List<LessonCatalogWithCompletion> {
        // A null list gives an empty result.
        return completedLessons?.mapNotNull { completedLesson ->
            completedLesson.onLessonCompletedEvent?.lessonWithCompletion?.lessonWithCompletion.let {
                it?.toLessonCatalogWithCompletion()
            }
        } ?: emptyList()
    }

    private fun mapLessonCatalog(themeLessons: List<ParentVisibilityDashboardQuery.ThemeLesson>?): List<LessonCatalog> =
        themeLessons?.map {
            // A theme whose lessons are null still yields a catalog entry with no lessons, and
            // null lessons within a theme are skipped.
            val lessons = (it.lessons?.mapNotNull { lesson -> lesson?.lessonWithCompletion } ?: emptyList())
                    .map { lesson -> lesson.toLessonCatalogWithCompletion() }
            LessonCatalog(lessons, it.theme)
        } ?: emptyList()

    private fun mapSubjects(lessonsHome: ParentVisibilityDashboardQuery.LessonsHome): List<SubjectItem> =
        lessonsHome.subjects?.filterNotNull()?.map {
            SubjectItem(
                it.subject,
                selected = lessonsHome.selectedSubject?.id == it.subject.id
            )
        } ?: emptyList()

    private fun MutableList<ParentVisibilityHomeItem>.replaceHomeItemIfExists(
        itemType: ParentVisibilityHomeItemType,
        newItem: ParentVisibilityHomeItem,
    ): MutableList<ParentVisibilityHomeItem> {
        // The item keeps its position. In [summary, challenges, subjects], replacing subjects
        // finds index 2, removes it and inserts the new item at 2; if the type is absent, the
        // index is -1 and the item is appended. The receiver list itself is changed and returned.
        val index = indexOfFirst { it.itemType == itemType }
        removeAll { it.itemType == itemType }
        if (index < 0) {
            add(newItem)
        } else {
            add(index, newItem)
        }
        return this
    }

    /**
     * Drops every existing section, leaving only the summary built from the profile's level and
     * completed lesson count.
     */
    private fun updateChildSummaryState(childProfileData: ChildProfileData) {
        updateState {
            copy(
                mutableListOf(
                    ParentVisibilityHomeItem.ChildSummaryItem(
                        childProfileData.level.toString(),
                        childProfileData.completedLessonCount.toString()
                    )
                )
            )
        }
    }

    /**
     * Challenges are written first, then subjects, then the catalog. After a fresh ViewScreen this
     * gives [summary, challenges, subjects, catalog]. When lessonsHome is null, the subjects and
     * catalog items are left unchanged.
     */
    internal fun updateHomeItems(fetchState: FetchState.Success<ParentVisibilityDashboardQuery.Data>) {
        updateLatestChallengesState(fetchState.data.learnProfile)
        fetchState.data.lessonsHome?.let { lessonsHome ->
            updateSubjectsState(lessonsHome)
            updateLessonCatalogState(lessonsHome)
        }
    }

    private fun updateLatestChallengesState(learnProfile: ParentVisibilityDashboardQuery.LearnProfile?) {
        // The challenges item is written even when learnProfile is null; it then holds an empty
        // list.
        updateState {
            copy(
                homeItems.replaceHomeItemIfExists(
                    itemType = ParentVisibilityHomeItemType.HOME_ITEM_LATEST_CHALLENGES,
                    newItem = ParentVisibilityHomeItem.LatestChallengesItem(
                        mapCompletedLessons(
                            learnProfile?.completedLessons?.take(
                                MAX_LATEST_CHALLENGES
                            )
                        )
                    )
                )
            )
        }
    }

    private fun updateLessonCatalogState(lessonsHome: ParentVisibilityDashboardQuery.LessonsHome) {
        updateState {
            copy(
                homeItems.replaceHomeItemIfExists(
                    itemType = ParentVisibilityHomeItemType.HOME_ITEM_LESSON_CATALOG,
                    newItem = ParentVisibilityHomeItem.LessonCatalogItem(
                        mapLessonCatalog(
                            lessonsHome.themeLessons
                        )
                    )
                )
            )
        }
    }

    private fun updateSubjectsState(lessonsHome: ParentVisibilityDashboardQuery.LessonsHome) {
        updateState {
            copy(
                homeItems.replaceHomeItemIfExists(
                    itemType = ParentVisibilityHomeItemType.HOME_ITEM_SUBJECTS,
                    newItem = ParentVisibilityHomeItem.SubjectsItem(
                        mapSubjects(
                            lessonsHome
                        )
                    )
                )
            )
        }
    }
}
