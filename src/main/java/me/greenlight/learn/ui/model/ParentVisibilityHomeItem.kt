package me.greenlight.learn.ui.model

import java.io.Serializable

enum class ParentVisibilityHomeItemType {
    HOME_ITEM_CHILD_SUMMARY,
    HOME_ITEM_LATEST_CHALLENGES,
    HOME_ITEM_SUBJECTS,
    HOME_ITEM_LESSON_CATALOG;

    companion object {
        fun byOrdinal(ordinal: Int) = values()[ordinal]
    }
}

/** The rows of the parent view's home list, one of each type. */
sealed class ParentVisibilityHomeItem(val itemType: ParentVisibilityHomeItemType) {
    data class ChildSummaryItem(val level: String, val completedLessonCount: String) :
        ParentVisibilityHomeItem(ParentVisibilityHomeItemType.HOME_ITEM_CHILD_SUMMARY)

    data class LatestChallengesItem(val lessons: List<LessonCatalogWithCompletion>) :
        ParentVisibilityHomeItem(ParentVisibilityHomeItemType.HOME_ITEM_LATEST_CHALLENGES)

    data class SubjectsItem(val subjectList: List<SubjectItem>) :
        ParentVisibilityHomeItem(ParentVisibilityHomeItemType.HOME_ITEM_SUBJECTS)

    data class LessonCatalogItem(val themeLessons: List<LessonCatalog>) :
        ParentVisibilityHomeItem(ParentVisibilityHomeItemType.HOME_ITEM_LESSON_CATALOG)
}

/** A lesson as the parent sees it, with the date the child completed it, if any. */
data class LessonCatalogWithCompletion(
    val lesson: LessonCatalogItemData,
    val completedDate: String?,
) : Serializable

data class LessonCatalogItemData(
    val id: String,
    val title: String,
    val thumbnail: String?,
    val video: String?,
    val description: String?,
) : Serializable

/** One theme's lessons in the parent view's catalog. */
data class LessonCatalog(val lessons: List<LessonCatalogWithCompletion>, val theme: String)

/** Where the parent picked a lesson, as analytics names it. */
enum class LessonSource(val eventValue: String) {
    LATEST_CHALLENGES("latest_challenges"),
    LESSON_CATALOG("lesson_catalog"),
}
