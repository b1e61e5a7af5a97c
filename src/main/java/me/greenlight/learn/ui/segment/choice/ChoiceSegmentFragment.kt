/*
 * Base screen for one-question segments inside a lesson wrapper. It reads the segment from its
 * arguments and renders the question and choices from its own view model. In order, it sets the
 * wrapper's shared submit button's text, points the button at Submit, disables it until an answer
 * is picked and shows it. When the view model ends the segment, the result data is handed to the
 * wrapper's view model.
 */
package me.greenlight.learn.ui.segment.choice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import me.greenlight.learn.R
import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.databinding.FragmentChoiceSegmentBinding
import me.greenlight.learn.di.ViewModelFactory
import me.greenlight.learn.ui.BaseLearnFragment
import me.greenlight.learn.ui.extensions.toJson
import me.greenlight.learn.ui.extensions.toSegment
import me.greenlight.learn.ui.segment.wrapper.SegmentWrapperUserAction
import me.greenlight.learn.ui.segment.wrapper.SegmentWrapperViewModel

/**
 * A question segment inside the lesson's wrapper: the wrapper's button checks the chosen answer,
 * and the result goes to the wrapper, which counts it and shows the feedback.
 */
abstract class ChoiceSegmentFragment<VM : ChoiceSegmentViewModel> :
    BaseLearnFragment<FragmentChoiceSegmentBinding, ChoiceSegmentUserAction, ChoiceSegmentViewState, ChoiceSegmentSideEffect>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Subclasses name their concrete view model class so the factory builds the right one.
     */
    abstract val viewModelClass: Class<VM>

    /**
     * Scoped to this fragment; the factory must already be injected when this is first read.
     */
    override val viewModel: VM by lazy { ViewModelProvider(this, viewModelFactory)[viewModelClass] }

    /** The lesson's view model, shared with the wrapper that holds this segment. */
    internal val wrapperViewModel by lazy {
        // requireParentFragment throws if this fragment is not nested. Scoping to the parent
        // returns the same instance as any other lookup of this class in the parent's store.
        ViewModelProvider(requireParentFragment(), viewModelFactory)[SegmentWrapperViewModel::class.java]
    }

    /** The words of the choices that the segment does not carry itself. */
    abstract fun answerTexts(): List<String>

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentChoiceSegmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap in the choice view becomes AnswerSelected.
        binding.segmentChoiceView.answerSelectListener = { viewModel.dispatch(ChoiceSegmentUserAction.AnswerSelected(it)) }
        // The !! requires arguments built by segmentArguments. The view model ignores this action
        // once it has a segment, so a recreated view keeps the earlier selection.
        viewModel.dispatch(ChoiceSegmentUserAction.ViewScreen(requireArguments().getString(ARG_SEGMENT)!!.toSegment(), answerTexts()))
        wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentChangedSubmitText(getString(R.string.learn_check)))
        // From here on, the wrapper's button submits this segment.
        wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentChangedSubmitListener {
            viewModel.dispatch(ChoiceSegmentUserAction.Submit)
        })
        // The button stays disabled until the first selection brings EnableSubmit back.
        wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentDisabledSubmit)
        wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentChangedSubmitVisibility(true))
    }

    override fun render(viewState: ChoiceSegmentViewState) {
        binding.textViewQuestion.text = viewState.question
        binding.segmentChoiceView.answerList = viewState.answers
    }

    override fun handleSideEffect(sideEffect: ChoiceSegmentSideEffect) {
        when (sideEffect) {
            ChoiceSegmentSideEffect.EnableSubmit -> wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentEnabledSubmit)
            is ChoiceSegmentSideEffect.EndSegment -> {
                // The segment is reported as ended first and the fly-up second, both with the same
                // result data.
                wrapperViewModel.dispatch(SegmentWrapperUserAction.CurrentSegmentEnded(sideEffect.endSegmentData))
                wrapperViewModel.dispatch(SegmentWrapperUserAction.CurrentSegmentShowedEndFlyUp(sideEffect.endSegmentData))
            }
        }
    }

    override fun handleError(error: Throwable) {
        // Errors replace the question text with their message.
        binding.textViewQuestion.text = error.message
    }

    companion object {
        const val ARG_SEGMENT = "arg_segment"

        fun segmentArguments(segment: Lesson.Segment) = bundleOf(ARG_SEGMENT to segment.toJson())
    }
}
