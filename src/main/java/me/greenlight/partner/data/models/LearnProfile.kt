/*
 * Engagement flag plus nullable level, last completed lesson and badge image.
 */
package me.greenlight.partner.data.models

internal data class LearnProfile(
    val isEngaged: Boolean,
    val level: Int?,
    val lastCompletedLesson: String?,
    val mostRecentAwardBadgeImage: String?,
)
