/*
 * Shared logic for one-question segments; subclasses supply the question, the choices and the
 * correct id. The state goes from empty, to filled by ViewScreen, to a selection by
 * AnswerSelected, to answered by Submit. After that, nothing changes the choices again.
 */
package me.greenlight.learn.ui.segment.choice

import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.ui.extensions.highlightAnswer
import me.greenlight.learn.ui.extensions.selectAnswer
import me.greenlight.learn.ui.extensions.toEndSegmentData
import me.greenlight.learn.ui.model.AnswerData
import me.greenlight.platform.arch.MVIViewModel
import me.greenlight.platform.arch.SchedulersProvider

/**
 * A question with choices: one answer is selected, submitting marks it right or wrong and ends the
 * segment with the segment's feedback.
 */
abstract class ChoiceSegmentViewModel(schedulersProvider: SchedulersProvider) :
    MVIViewModel<ChoiceSegmentUserAction, ChoiceSegmentViewState, ChoiceSegmentSideEffect>(
        ChoiceSegmentViewState.INITIAL_STATE,
        schedulersProvider
    ) {

    abstract fun question(segment: Lesson.Segment): String

    /** The choices; [answerTexts] names those the segment does not carry itself. */
    abstract fun answers(segment: Lesson.Segment, answerTexts: List<String>): List<AnswerData>

    abstract fun correctAnswerId(segment: Lesson.Segment): String

    override fun handleUserAction(action: ChoiceSegmentUserAction, currentState: ChoiceSegmentViewState) {
        when (action) {
            is ChoiceSegmentUserAction.ViewScreen -> if (currentState.segment == null) {
                updateState {
                    copy(
                        segment = action.segment,
                        question = question(action.segment),
                        answers = answers(action.segment, action.answerTexts)
                    )
                }
            }
            is ChoiceSegmentUserAction.AnswerSelected -> if (!currentState.isAnswered) {
                // selectAnswer works on a fresh ArrayList copy, not on the list held by the
                // previous state. The submit button is enabled again on every selection.
                updateState { copy(answers = ArrayList(answers).apply { selectAnswer(action.answer.answerId) }) }
                emitSideEffect(ChoiceSegmentSideEffect.EnableSubmit)
            }
            ChoiceSegmentUserAction.Submit -> {
                val segment = currentState.segment ?: return
                // Submit does nothing without a segment or a selected answer, for example if the
                // button fires before any tap.
                val selected = currentState.answers.firstOrNull { it.isSelected } ?: return
                // A second submit is ignored, so the result is reported only once.
                if (currentState.isAnswered) return
                // Ids are compared as text; for example, a selected "false" against a correct
                // "false" counts as right.
                val isCorrect = selected.answerId == correctAnswerId(segment)
                updateState {
                    copy(answers = ArrayList(answers).apply { highlightAnswer(selected, isCorrect) }, isAnswered = true)
                }
                // The end data carries the correctness and the selected id.
                emitSideEffect(ChoiceSegmentSideEffect.EndSegment(segment.toEndSegmentData(isCorrect, selected.answerId)))
            }
        }
    }
}
