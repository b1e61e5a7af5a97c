/*
 * A true-or-false question screen on top of ChoiceSegmentFragment, which handles the layout and
 * the wrapper wiring. This subclass supplies its view model class, its injection and the two
 * answer words.
 */
package me.greenlight.learn.ui.segment.binary

import me.greenlight.learn.LearnSDK
import me.greenlight.learn.R
import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.ui.segment.choice.ChoiceSegmentFragment

/** A true-or-false statement. */
class BinarySegmentFragment : ChoiceSegmentFragment<BinarySegmentViewModel>() {

    override val viewModelClass = BinarySegmentViewModel::class.java

    override fun initDependencies() {
        LearnSDK.daggerComponent.inject(this)
    }

    /**
     * Order matters: BinarySegmentViewModel takes index 0 as the true choice and index 1 as the
     * false one.
     */
    override fun answerTexts() = listOf(getString(R.string.learn_true), getString(R.string.learn_false))

    companion object {
        // The segment travels as JSON in the arguments and is read back in
        // ChoiceSegmentFragment.onViewCreated.
        fun newInstance(segment: Lesson.Segment) = BinarySegmentFragment().apply { arguments = segmentArguments(segment) }
    }
}
