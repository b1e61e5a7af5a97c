/*
 * Contract of the lesson intro screen. ViewScreen asks for a lesson by id. The state holds
 * loading, rewards, segments, artwork, texts, colour theme, and the quest with its dialog. Start,
 * Close and the quest info actions come from the user. The side effects name where the screen can
 * go: into the lesson, home, the parent first-time page, or out of the SDK.
 */
package me.greenlight.learn.ui.segment.intro

import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.data.graphql.fragment.Quest
import me.greenlight.learn.ui.model.ColorTheme
import me.greenlight.learn.ui.model.LessonStartData
import me.greenlight.learn.ui.model.QuestInfoDialogData

sealed class IntroSegmentUserAction {
    data class ViewScreen(val lessonId: String, val isParentSampleLesson: Boolean) : IntroSegmentUserAction()
    data class Start(
        val isFirstTimeUserExperienceLesson: Boolean,
        val isParentSampleLesson: Boolean,
        val userName: String,
        val profileType: String,
        val colorThemeData: ColorTheme,
    ) : IntroSegmentUserAction()
    data class Close(val isFirstTimeUserExperienceLesson: Boolean, val isParentSampleLesson: Boolean) :
        IntroSegmentUserAction()
    object QuestInfoClicked : IntroSegmentUserAction()
    object QuestInfoDismissRequested : IntroSegmentUserAction()
}

/**
 * showQuestInfoDialog says whether the quest dialog is up; its data may be null.
 */
data class IntroSegmentViewState(
    val loading: Boolean,
    val stars: Int,
    val totalXps: Int,
    val segmentList: List<Lesson.Segment>,
    val lessonId: String,
    val xps: Int,
    val coins: Int,
    val firstTime: Boolean,
    val image: String?,
    val earnedCoins: Int,
    val title: String?,
    val description: String?,
    val colorTheme: ColorTheme,
    val questData: Quest?,
    val showQuestInfoDialog: Boolean,
    val questInfoDialogData: QuestInfoDialogData?,
)

sealed class IntroSegmentSideEffect {
    /**
     * Start hands over the lesson's start data together with its colour theme.
     */
    data class Start(val lessonStartData: LessonStartData, val colorTheme: ColorTheme) : IntroSegmentSideEffect()
    object GoToHome : IntroSegmentSideEffect()
    object GoToParentFirstTime : IntroSegmentSideEffect()
    object CloseLearnSDK : IntroSegmentSideEffect()
}
