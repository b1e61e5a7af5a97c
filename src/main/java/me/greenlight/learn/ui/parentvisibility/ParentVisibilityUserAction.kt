/*
 * Inputs the host fragment dispatches: the screen is shown with optional child data, a full-screen
 * or regular destination is reached, or back is pressed with its start-destination status.
 */
package me.greenlight.learn.ui.parentvisibility

import me.greenlight.learn.ui.model.ChildProfileData

sealed class ParentVisibilityUserAction {
    data class ViewScreen(val childProfileData: ChildProfileData?) : ParentVisibilityUserAction()
    object NavigatedToFullScreen : ParentVisibilityUserAction()
    object NavigatedToRegularScreen : ParentVisibilityUserAction()
    data class BackButtonPressed(val isStartDestination: Boolean) : ParentVisibilityUserAction()
}
