/*
 * Serializable snapshot of a child's profile, so it can travel in a Bundle as a fragment argument.
 */
package me.greenlight.learn.ui.model

import java.io.Serializable
import me.greenlight.platform.core.data.user.Gender

data class ChildProfileData(
    val profilePictureUrl: String,
    val childName: String,
    val gender: Gender?,
    val completedLessonCount: Int,
    val level: Int,
    val childId: Int
) : Serializable
