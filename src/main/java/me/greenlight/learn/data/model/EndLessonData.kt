package me.greenlight.learn.data.model

import java.io.Serializable

/** A finished lesson's results as the outro shows them. */
data class EndLessonData(
    val lessonId: String,
    val successRatio: Double,
    val stars: Int,
    val healthDemerit: Int,
    val earnedXps: Int,
    val earnedCoins: Int,
    val isNewHighScore: Boolean,
    val isParentSampleLesson: Boolean,
    val userName: String,
    val userType: String,
    val isQuestAlreadyCompleted: Boolean,
    val redemptionId: String?,
) : Serializable
