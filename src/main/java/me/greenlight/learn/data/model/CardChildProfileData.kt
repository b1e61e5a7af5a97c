package me.greenlight.learn.data.model

import java.io.Serializable

/**
 * What a child's learn card shows; passed between screens as a navigation argument.
 */
data class CardChildProfileData(
    val landingScreen: String,
    val showLandingScreenInExpanded: Boolean,
    val completedLessonCount: Int,
    val lastCompletedLessonName: String,
    val level: Int,
    val childId: Int,
) : Serializable
