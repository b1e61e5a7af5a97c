/*
 * The fragment sends ViewScreen with the segment and answer words, AnswerSelected for each tap,
 * and Submit from the wrapper's button. The view model answers with EnableSubmit after a selection
 * and with EndSegment carrying the result.
 */
package me.greenlight.learn.ui.segment.choice

import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.ui.model.AnswerData
import me.greenlight.learn.ui.model.EndSegmentData

/** The contract of the segments that ask one question with choices (true or false, multiple choice). */
sealed class ChoiceSegmentUserAction {
    data class ViewScreen(val segment: Lesson.Segment, val answerTexts: List<String>) : ChoiceSegmentUserAction()
    data class AnswerSelected(val answer: AnswerData) : ChoiceSegmentUserAction()
    object Submit : ChoiceSegmentUserAction()
}

/**
 * isAnswered turns true at submit and then locks the answers.
 */
data class ChoiceSegmentViewState(
    val segment: Lesson.Segment?,
    val question: String,
    val answers: List<AnswerData>,
    val isAnswered: Boolean,
) {
    companion object {
        val INITIAL_STATE = ChoiceSegmentViewState(null, "", emptyList(), false)
    }
}

sealed class ChoiceSegmentSideEffect {
    object EnableSubmit : ChoiceSegmentSideEffect()
    data class EndSegment(val endSegmentData: EndSegmentData) : ChoiceSegmentSideEffect()
}
