/*
 * Hosts a scenario segment inside the lesson wrapper fragment and drives two view models: its own,
 * which holds the scenario, and the wrapper's, which owns the shared submit button and fly-up. On
 * view creation it loads the segment from its arguments and points the wrapper's button at
 * ShowOptions. The options fly-up it then builds sends the choice, submit and continue back to its
 * own view model. Ending the segment reports the result to the wrapper and then asks the wrapper
 * to finish.
 */
package me.greenlight.learn.ui.segment.scenario

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import javax.inject.Inject
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.R
import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.databinding.FragmentScenarioSegmentBinding
import me.greenlight.learn.di.ViewModelFactory
import me.greenlight.learn.ui.BaseLearnFragment
import me.greenlight.learn.ui.extensions.toSegment
import me.greenlight.learn.ui.segment.choice.ChoiceSegmentFragment
import me.greenlight.learn.ui.segment.wrapper.SegmentWrapperUserAction
import me.greenlight.learn.ui.segment.wrapper.SegmentWrapperViewModel

/**
 * A scenario segment: the story's lines, then the options fly up; the chosen option's feedback
 * shows in the fly-up, and going on ends the segment.
 */
class ScenarioSegmentFragment :
    BaseLearnFragment<FragmentScenarioSegmentBinding, ScenarioSegmentUserAction, ScenarioSegmentViewState, ScenarioSegmentSideEffect>() {

    /**
     * Used both for this fragment's view model and for the wrapper's.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val viewModel: ScenarioSegmentViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ScenarioSegmentViewModel::class.java]
    }

    /**
     * Scoped to the parent fragment, so this is the wrapper's own instance. requireParentFragment
     * throws if this fragment is not nested.
     */
    private val wrapperViewModel by lazy {
        ViewModelProvider(requireParentFragment(), viewModelFactory)[SegmentWrapperViewModel::class.java]
    }

    /**
     * Kept so that a later ShowFeedback can reach the fly-up. While it is null, feedback is
     * dropped.
     */
    private var flyUpView: ScenarioFlyUpView? = null

    override fun initDependencies() {
        LearnSDK.daggerComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentScenarioSegmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewScenario.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewScenario.adapter = ScenarioListAdapter()
        // The segment arrives as a string and is parsed back, and the !! fails if ARG_SEGMENT is
        // missing. Sending ViewScreen on every view creation does no harm, because the view model
        // ignores it once it holds a segment.
        viewModel.dispatch(
            ScenarioSegmentUserAction.ViewScreen(requireArguments().getString(ChoiceSegmentFragment.ARG_SEGMENT)!!.toSegment())
        )
        // The label is read right after the dispatch. render sends it again whenever it is
        // non-empty, so the button text still follows the state.
        wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentChangedSubmitText(viewModel.state.value.showOptionsAction))
        wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentChangedSubmitListener {
            viewModel.dispatch(ScenarioSegmentUserAction.ShowOptions)
        })
        // The wrapper's button is enabled and shown at once, since showing the options needs no
        // input first.
        wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentEnabledSubmit)
        wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentChangedSubmitVisibility(true))
    }

    override fun render(viewState: ScenarioSegmentViewState) {
        (binding.recyclerViewScenario.adapter as ScenarioListAdapter).submitList(viewState.scenario)
        viewState.image?.let {
            Glide.with(this).load(it).placeholder(R.drawable.level_up_place_holder).into(binding.imageViewScenario)
        }
        // An empty label is not sent, so the wrapper keeps its current text until the state has
        // one.
        if (viewState.showOptionsAction.isNotEmpty()) {
            wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentChangedSubmitText(viewState.showOptionsAction))
        }
    }

    override fun handleSideEffect(sideEffect: ScenarioSegmentSideEffect) {
        when (sideEffect) {
            is ScenarioSegmentSideEffect.ShowOptions -> {
                val view = ScenarioFlyUpView(requireContext()).apply {
                    answerList = sideEffect.answers
                    answerSelectListener = { viewModel.dispatch(ScenarioSegmentUserAction.AnswerSelected(it)) }
                    submitListener = { viewModel.dispatch(ScenarioSegmentUserAction.Submit) }
                    continueClickListener = { viewModel.dispatch(ScenarioSegmentUserAction.Continue) }
                }
                flyUpView = view
                // The fly-up view is handed to the wrapper to display.
                wrapperViewModel.dispatch(SegmentWrapperUserAction.SegmentShowedFlyUp(view, false))
            }
            is ScenarioSegmentSideEffect.ShowFeedback -> flyUpView?.showFeedback(sideEffect.option, sideEffect.imageType)
            is ScenarioSegmentSideEffect.EndSegment -> {
                // The result is recorded with the wrapper before the wrapper is told to finish the
                // segment.
                wrapperViewModel.dispatch(SegmentWrapperUserAction.CurrentSegmentEnded(sideEffect.endSegmentData))
                wrapperViewModel.dispatch(SegmentWrapperUserAction.FinishSegment)
            }
        }
    }

    /**
     * Errors change nothing here.
     */
    override fun handleError(error: Throwable) = Unit

    companion object {
        fun newInstance(segment: Lesson.Segment) =
            ScenarioSegmentFragment().apply { arguments = ChoiceSegmentFragment.segmentArguments(segment) }
    }
}
