/*
 * Declares loading a learn profile by user id, which may throw IOException, and a child profile
 * handed to a callback instead of returned.
 */
package me.greenlight.partner.data.repository

import java.io.IOException
import me.greenlight.learn.data.model.CardChildProfileData
import me.greenlight.partner.data.models.LearnProfile

internal interface LearnRepository {
    @Throws(IOException::class)
    suspend fun fetchLearnProfile(userId: Int): LearnProfile
    suspend fun fetchChildProfile(childId: Int, callback: (CardChildProfileData) -> Unit)
}

private const val LESSON_COMPLETED_EVENT = "LessonCompletedEvent"
