package me.greenlight.learn.ui.parentvisibility

import me.greenlight.learn.ui.model.ChildProfileData

/** The parent view's header: the child, and whether a full-screen page (the video) hides it. */
data class ParentVisibilityViewState(
    val childProfileData: ChildProfileData,
    val isFullScreen: Boolean,
) {
    fun isFullScreenMode() = isFullScreen

    /** Without a picture the header shows the child's initial. */
    val shouldShowInitials: Boolean get() = childProfileData.profilePictureUrl.isBlank()

    val initials: String get() = childProfileData.childName.take(1).uppercase()

    companion object {
        val INITIAL_STATE = ParentVisibilityViewState(ChildProfileData("", "", null, 0, 0, 0), false)
    }
}
