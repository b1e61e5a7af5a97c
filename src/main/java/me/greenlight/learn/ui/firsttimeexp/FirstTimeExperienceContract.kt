/*
 * Defines the contract between the first-time experience screen and its view model. The user
 * actions go in, the view state is rendered, and the one-shot side effects are handled by the
 * fragment.
 */
package me.greenlight.learn.ui.firsttimeexp

import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.data.model.CardChildProfileData
import me.greenlight.learn.ui.model.LessonStartData

sealed class ExperienceUserAction {
    /**
     * The parent fragment sends this once, on first creation, with the child's profile and name
     * from its flow argument; both are null when that argument is missing.
     */
    data class ViewScreen(
        val childProfileData: CardChildProfileData?,
        val childName: String?,
        val profileType: String,
    ) : ExperienceUserAction()
    object Start : ExperienceUserAction()
    object Close : ExperienceUserAction()
    object LearnMoreClicked : ExperienceUserAction()
    object PlaySampleClicked : ExperienceUserAction()
    object ShareChild : ExperienceUserAction()
}

/**
 * The parent fragment reads childName, completedLessonCount, lastCompletedLessonTitle and loading
 * from this state.
 */
data class ExperienceViewState(
    val loading: Boolean,
    val totalXps: Int,
    val segmentList: List<Lesson.Segment>,
    val lessonId: String,
    val childName: String,
    val hasLesson: Boolean,
    val errorMessage: String,
    val completedLessonCount: Int,
    val lastCompletedLessonTitle: String,
    val showSplash: Boolean,
    val showContinue: Boolean,
    val profileType: String,
)

sealed class ExperienceSideEffect {
    /**
     * Only lessonStartData.lessonId is passed on when the parent fragment opens the lesson intro.
     */
    data class StartLesson(val lessonStartData: LessonStartData) : ExperienceSideEffect()
    object StartHome : ExperienceSideEffect()
    object StartSampleLesson : ExperienceSideEffect()
    object GoToLevelUpBlog : ExperienceSideEffect()
    object OpenShareDialog : ExperienceSideEffect()
    object Close : ExperienceSideEffect()
}
