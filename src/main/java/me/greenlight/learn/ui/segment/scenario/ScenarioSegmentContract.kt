/*
 * Declares the scenario segment's actions, state and side effects. The state holds the segment,
 * its story lines, its image, the label of the button that shows the options, and the options
 * themselves. selectedOption stays null until the user picks an option whose id matches. The side
 * effects open the options fly-up, show one option's feedback and hand the result to the lesson
 * wrapper.
 */
package me.greenlight.learn.ui.segment.scenario

import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.ui.model.AnswerData
import me.greenlight.learn.ui.model.EndSegmentData
import me.greenlight.learn.ui.model.ScenarioOption
import me.greenlight.learn.ui.segment.wrapper.FeedbackImageType

sealed class ScenarioSegmentUserAction {
    data class ViewScreen(val segment: Lesson.Segment) : ScenarioSegmentUserAction()
    object ShowOptions : ScenarioSegmentUserAction()
    data class AnswerSelected(val answer: AnswerData) : ScenarioSegmentUserAction()
    object Submit : ScenarioSegmentUserAction()
    object Continue : ScenarioSegmentUserAction()
}

data class ScenarioSegmentViewState(
    val segment: Lesson.Segment?,
    val scenario: List<String>,
    val image: String?,
    val showOptionsAction: String,
    val options: List<ScenarioOption>,
    val selectedOption: ScenarioOption?,
) {
    companion object {
        val INITIAL_STATE = ScenarioSegmentViewState(null, emptyList(), null, "", emptyList(), null)
    }
}

sealed class ScenarioSegmentSideEffect {
    data class ShowOptions(val answers: List<AnswerData>) : ScenarioSegmentSideEffect()
    data class ShowFeedback(val option: ScenarioOption, val imageType: FeedbackImageType) : ScenarioSegmentSideEffect()
    data class EndSegment(val endSegmentData: EndSegmentData) : ScenarioSegmentSideEffect()
}
