/*
 * One-off effects for the host fragment: pop its nested back stack or close the SDK.
 */
package me.greenlight.learn.ui.parentvisibility

sealed class ParentVisibilitySideEffect {
    object Back : ParentVisibilitySideEffect()
    object CloseSDK : ParentVisibilitySideEffect()
}
