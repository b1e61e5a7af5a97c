/*
 * Shows a multiple-choice segment through the shared choice-segment fragment, supplying only its
 * view model class and its Dagger injection. It passes an empty list of answer texts, because its
 * view model takes the answers from the segment's own options.
 */
package me.greenlight.learn.ui.segment.multiplechoice

import me.greenlight.learn.LearnSDK
import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.ui.segment.choice.ChoiceSegmentFragment

/** A question with the segment's own options. */
class MultipleChoiceSegmentFragment : ChoiceSegmentFragment<MultipleChoiceSegmentViewModel>() {

    override val viewModelClass = MultipleChoiceSegmentViewModel::class.java

    override fun initDependencies() {
        LearnSDK.daggerComponent.inject(this)
    }

    override fun answerTexts() = emptyList<String>()

    companion object {
        fun newInstance(segment: Lesson.Segment) = MultipleChoiceSegmentFragment().apply { arguments = segmentArguments(segment) }
    }
}
