/*
 * Reads a multiple-choice segment's question, options and correct answer value for the shared
 * choice-segment view model. Each value has a fallback when the segment has no multiple-choice
 * part: the question falls back to the segment's title or an empty string, the answers to an empty
 * list and the correct id to an empty string.
 */
package me.greenlight.learn.ui.segment.multiplechoice

import javax.inject.Inject
import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.ui.model.AnswerData
import me.greenlight.learn.ui.segment.choice.ChoiceSegmentViewModel
import me.greenlight.platform.arch.SchedulersProvider

/** A question with the segment's options, one of which is the answer. */
class MultipleChoiceSegmentViewModel @Inject constructor(schedulersProvider: SchedulersProvider) :
    ChoiceSegmentViewModel(schedulersProvider) {

    override fun question(segment: Lesson.Segment) =
        segment.onLessonMultipleChoiceSegment?.question ?: segment.title.orEmpty()

    override fun answers(segment: Lesson.Segment, answerTexts: List<String>) =
        segment.onLessonMultipleChoiceSegment?.options.orEmpty().map {
            AnswerData(answerId = it.item.value, answerText = it.item.text)
        }

    override fun correctAnswerId(segment: Lesson.Segment) =
        segment.onLessonMultipleChoiceSegment?.answerValue.orEmpty()
}
