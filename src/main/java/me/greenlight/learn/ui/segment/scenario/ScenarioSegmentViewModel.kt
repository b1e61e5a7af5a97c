/*
 * Turns a scenario segment into view state and walks it through show options, select, submit and
 * continue. ViewScreen copies the segment's lines, image, option label and options into the state
 * only once, and later actions read the options and the selected one from that state. Submit and
 * Continue do nothing until an option is selected, and each emits one side effect: Submit the
 * feedback for the fly-up, Continue the segment's end data.
 */
package me.greenlight.learn.ui.segment.scenario

import javax.inject.Inject
import me.greenlight.learn.ui.model.AnswerData
import me.greenlight.learn.ui.model.EndSegmentData
import me.greenlight.learn.ui.model.ScenarioOption
import me.greenlight.learn.ui.segment.wrapper.FeedbackImageType
import me.greenlight.platform.arch.MVIViewModel
import me.greenlight.platform.arch.SchedulersProvider

/**
 * A story told in a few lines, then a choice of what to do: every option is a fair answer and gets
 * its own feedback.
 */
class ScenarioSegmentViewModel @Inject constructor(schedulersProvider: SchedulersProvider) :
    MVIViewModel<ScenarioSegmentUserAction, ScenarioSegmentViewState, ScenarioSegmentSideEffect>(
        ScenarioSegmentViewState.INITIAL_STATE,
        schedulersProvider
    ) {

    override fun handleUserAction(action: ScenarioSegmentUserAction, currentState: ScenarioSegmentViewState) {
        when (action) {
            is ScenarioSegmentUserAction.ViewScreen -> if (currentState.segment == null) {
                // A segment without scenario content yields empty lines, an empty label, no
                // options and a null image.
                val scenario = action.segment.onLessonScenarioSegment
                updateState {
                    copy(
                        segment = action.segment,
                        scenario = scenario?.scenario.orEmpty(),
                        image = scenario?.image,
                        showOptionsAction = scenario?.showOptionsAction.orEmpty(),
                        options = scenario?.options.orEmpty().map {
                            ScenarioOption(it.item.item.value, it.item.item.text, it.feedback, it.feedbackImage)
                        }
                    )
                }
            }
            // The fly-up gets only the id and text of each option; the feedback stays in the state
            // until Submit.
            ScenarioSegmentUserAction.ShowOptions -> emitSideEffect(
                ScenarioSegmentSideEffect.ShowOptions(currentState.options.map { AnswerData(it.id, it.text) })
            )
            is ScenarioSegmentUserAction.AnswerSelected -> updateState {
                // Looks the id up among the state's options. An id that matches none sets the
                // selection to null.
                copy(selectedOption = options.firstOrNull { it.id == action.answer.answerId })
            }
            // An animation is told apart by a case-insensitive .json ending: for example, a.JSON
            // gives ANIMATION and a.png gives IMAGE.
            ScenarioSegmentUserAction.Submit -> currentState.selectedOption?.let { option ->
                val imageType = if (option.imageUrl.lowercase().endsWith(".json")) FeedbackImageType.ANIMATION
                else FeedbackImageType.IMAGE
                emitSideEffect(ScenarioSegmentSideEffect.ShowFeedback(option, imageType))
            }
            // The end data uses the chosen option's text as its title, its feedback as the message
            // and its id as the answer.
            ScenarioSegmentUserAction.Continue -> currentState.selectedOption?.let { option ->
                emitSideEffect(
                    ScenarioSegmentSideEffect.EndSegment(
                        EndSegmentData(
                            title = option.text,
                            message = option.feedback,
                            imageUrl = option.imageUrl,
                            success = true,
                            answerId = option.id
                        )
                    )
                )
            }
        }
    }
}
