/*
 * Defines the contract between the learn home screen and its view model. Actions carry the profile
 * type, the first-time redirect check and each resume. The state holds the home query result,
 * subjects and flags, and the effects navigate to parent visibility or to the first-time screen.
 */
package me.greenlight.learn.ui.home

import me.greenlight.learn.data.graphql.HomeQuery
import me.greenlight.learn.data.model.ParentVisibilityChildInfo
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceFlow
import me.greenlight.learn.ui.model.ChildProfileData
import me.greenlight.learn.ui.model.HomeData
import me.greenlight.learn.ui.model.SubjectItem

sealed class LearnHomeUserAction {
    data class ViewScreen(val profileType: String) : LearnHomeUserAction()
    /**
     * The fragment sends this only for a flow other than None, together with the child info from
     * its arguments or an empty default.
     */
    data class CheckRedirect(
        val flow: FirstTimeExperienceFlow?,
        val parentVisibilityChildInfo: ParentVisibilityChildInfo
    ) : LearnHomeUserAction()
    object ScreenResumed : LearnHomeUserAction()
}

data class LearnHomeViewState(
    val home: HomeQuery.LessonsHome?,
    val homeDataList: List<HomeData>,
    val subjects: List<SubjectItem>,
    val isHomeLoading: Boolean,
    val isHomeError: Boolean,
    val isLessonsLoading: Boolean,
    val isLevelUpFree: Boolean,
    val userProfile: HomeQuery.UserProfile?
) {
    companion object {
        /**
         * The screen starts with home loading and with empty lists, so nothing shows until the
         * home data arrives.
         */
        val INITIAL_STATE = LearnHomeViewState(
            home = null,
            homeDataList = emptyList(),
            subjects = emptyList(),
            isHomeLoading = true,
            isHomeError = false,
            isLessonsLoading = false,
            isLevelUpFree = false,
            userProfile = null
        )
    }
}

sealed class LearnHomeSideEffect {
    data class StartParentVisibilityHome(val childProfileData: ChildProfileData) : LearnHomeSideEffect()
    data class OpenFirstTimeExperience(val flow: FirstTimeExperienceFlow) : LearnHomeSideEffect()
}
