/*
 * The details screen's contract: ViewScreen and WatchLessonClicked go to the view model, the state
 * holds the lesson and the child's name, and PlayVideo asks the fragment to open a video.
 */
package me.greenlight.learn.ui.parentvisibility.details

import me.greenlight.learn.ui.model.ChildProfileData
import me.greenlight.learn.ui.model.LessonCatalogWithCompletion

sealed class ParentVisibilityDetailsUserAction {
    data class ViewScreen(val lesson: LessonCatalogWithCompletion?, val childProfileData: ChildProfileData?) :
        ParentVisibilityDetailsUserAction()
    object WatchLessonClicked : ParentVisibilityDetailsUserAction()
}

/**
 * lesson stays null until ViewScreen supplies one.
 */
data class ParentVisibilityDetailsViewState(
    val lesson: LessonCatalogWithCompletion?,
    val childName: String,
) {
    companion object {
        val INITIAL_STATE = ParentVisibilityDetailsViewState(null, "")
    }
}

sealed class ParentVisibilityDetailsSideEffect {
    data class PlayVideo(val videoUrl: String, val title: String) : ParentVisibilityDetailsSideEffect()
}
