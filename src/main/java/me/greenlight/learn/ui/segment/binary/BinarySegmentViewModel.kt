/*
 * Turns a binary-choice segment into a question with two choices whose ids are the texts "true"
 * and "false". It checks an answer by comparing those ids with the segment's answer as text.
 */
package me.greenlight.learn.ui.segment.binary

import javax.inject.Inject
import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.ui.model.AnswerData
import me.greenlight.learn.ui.segment.choice.ChoiceSegmentViewModel
import me.greenlight.platform.arch.SchedulersProvider

/** A statement that is true or false; [answers] takes the two words to show. */
class BinarySegmentViewModel @Inject constructor(schedulersProvider: SchedulersProvider) :
    ChoiceSegmentViewModel(schedulersProvider) {

    /**
     * Falls back to the segment title, or to an empty string, when there is no statement.
     */
    override fun question(segment: Lesson.Segment) =
        segment.onLessonBinaryChoiceSegment?.statement ?: segment.title.orEmpty()

    /**
     * answerTexts needs at least two entries; with fewer, the index access throws.
     */
    override fun answers(segment: Lesson.Segment, answerTexts: List<String>) = listOf(
        AnswerData(answerId = true.toString(), answerText = answerTexts[0]),
        AnswerData(answerId = false.toString(), answerText = answerTexts[1]),
    )

    /**
     * The answer is compared as text: a Boolean answer of true gives "true" and matches the first
     * choice, and with no binary part the text is "null", which matches neither choice.
     */
    override fun correctAnswerId(segment: Lesson.Segment) =
        segment.onLessonBinaryChoiceSegment?.answer.toString()
}
