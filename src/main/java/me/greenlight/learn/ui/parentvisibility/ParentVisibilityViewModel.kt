/*
 * Holds the parent view's header state and turns back presses into navigation. ViewScreen fills in
 * the child, the two navigation actions set whether a full-screen page is up, and a back press
 * becomes either closing the SDK or going one page back. The state starts from
 * ParentVisibilityViewState.INITIAL_STATE, which has an empty child.
 */
package me.greenlight.learn.ui.parentvisibility

import javax.inject.Inject
import me.greenlight.platform.arch.MVIViewModel
import me.greenlight.platform.arch.SchedulersProvider

class ParentVisibilityViewModel @Inject constructor(schedulersProvider: SchedulersProvider) :
    MVIViewModel<ParentVisibilityUserAction, ParentVisibilityViewState, ParentVisibilitySideEffect>(
        ParentVisibilityViewState.INITIAL_STATE,
        schedulersProvider
    ) {

    override fun handleUserAction(action: ParentVisibilityUserAction, currentState: ParentVisibilityViewState) {
        // A ViewScreen without profile data keeps the current child, so a later null never blanks
        // the header.
        when (action) {
            is ParentVisibilityUserAction.ViewScreen -> action.childProfileData?.let { childProfileData ->
                updateState { copy(childProfileData = childProfileData) }
            }
            ParentVisibilityUserAction.NavigatedToFullScreen -> updateState { copy(isFullScreen = true) }
            ParentVisibilityUserAction.NavigatedToRegularScreen -> updateState { copy(isFullScreen = false) }
            // Back on the first page leaves the parent view; elsewhere it goes one page back.
            is ParentVisibilityUserAction.BackButtonPressed -> emitSideEffect(
                if (action.isStartDestination) ParentVisibilitySideEffect.CloseSDK else ParentVisibilitySideEffect.Back
            )
        }
    }
}
