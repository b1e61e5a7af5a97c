/*
 * What a finished segment reports: its feedback, success and the chosen answer.
 */
package me.greenlight.learn.ui.model

data class EndSegmentData(
    val title: String,
    val message: String,
    val imageUrl: String,
    val success: Boolean,
    val answerId: String,
    val dynamicXp: Int? = null
)
