/*
 * Chooses a still image or an animation for the end-of-segment fly-up.
 */
package me.greenlight.learn.ui.segment.wrapper

enum class FeedbackImageType {
    IMAGE,
    ANIMATION
}
