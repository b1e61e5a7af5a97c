/*
 * The parent home screen's contract. ViewScreen carries the child, SubjectSelected a subject
 * chosen for that child, and LessonSelected a lesson with where it was tapped. The state is the
 * list of home rows, and GoToLessonDetails opens a lesson's details.
 */
package me.greenlight.learn.ui.parentvisibility.home

import me.greenlight.learn.ui.model.ChildProfileData
import me.greenlight.learn.ui.model.LessonCatalogWithCompletion
import me.greenlight.learn.ui.model.LessonSource
import me.greenlight.learn.ui.model.ParentVisibilityHomeItem
import me.greenlight.learn.ui.model.SubjectItem

sealed class ParentVisibilityHomeUserAction {
    data class ViewScreen(val childProfileData: ChildProfileData?) : ParentVisibilityHomeUserAction()
    data class SubjectSelected(val childProfileData: ChildProfileData?, val subjectItem: SubjectItem) :
        ParentVisibilityHomeUserAction()
    /**
     * source tells taps in the latest challenges apart from taps in the catalog.
     */
    data class LessonSelected(val lesson: LessonCatalogWithCompletion, val source: LessonSource) :
        ParentVisibilityHomeUserAction()
}

data class ParentVisibilityHomeViewState(val homeItems: MutableList<ParentVisibilityHomeItem>) {
    companion object {
        val INITIAL_STATE = ParentVisibilityHomeViewState(mutableListOf())
    }
}

sealed class ParentVisibilityHomeSideEffect {
    data class GoToLessonDetails(val lesson: LessonCatalogWithCompletion) : ParentVisibilityHomeSideEffect()
}
