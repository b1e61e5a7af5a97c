package me.greenlight.learn.ui.model

/**
 * One answer choice with its id, its text and three display flags, all false by default.
 */
data class AnswerData(
    val answerId: String,
    val answerText: String,
    val isSelected: Boolean = false,
    val isCorrect: Boolean = false,
    val isIncorrect: Boolean = false
)
