/*
 * Helpers that mark answers by replacing list items with updated copies.
 */
package me.greenlight.learn.ui.extensions

import me.greenlight.learn.ui.model.AnswerData

fun ArrayList<AnswerData>.highlightAnswer(
    selectedAnswer: AnswerData,
    isAnswerCorrect: Boolean
) {
    // indexOf uses equality, so selectedAnswer must still equal an item; if it is missing, the
    // index is -1 and the set throws.
    this[indexOf(selectedAnswer)] = selectedAnswer.copy(
        isCorrect = isAnswerCorrect,
        isIncorrect = !isAnswerCorrect
    )
}

fun ArrayList<AnswerData>.selectAnswer(answerId: String) {
    forEachIndexed { index, answerData ->
        this[index] = this[index].copy(isSelected = false)
        answerData.takeIf { it.answerId == answerId }?.apply {
            this@selectAnswer[index] = this@selectAnswer[index].copy(isSelected = true)
        }
    }
}
