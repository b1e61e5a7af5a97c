package me.greenlight.learn.ui.model

import java.io.Serializable

/**
 * What a lesson screen starts from: the lesson's segments as JSON, the XP already earned and who
 * plays it.
 */
data class LessonStartData(
    val lessonSegmentList: String,
    val totalEarnedXps: Int,
    val lessonId: String,
    val isFirstTimeUserExperienceLesson: Boolean,
    val isParentSampleLesson: Boolean,
    val userName: String,
    val profileType: String,
    val isFreeQuestLesson: Boolean,
) : Serializable
