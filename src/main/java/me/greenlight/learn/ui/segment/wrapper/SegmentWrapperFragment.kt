/*
 * Hosts a lesson's segments and turns view-model output into UI. onViewCreated wires the close
 * icon, back press and the close-dialog result into the view model, and it starts the lesson only
 * when the state has no segments yet. render writes progress, XP and the submit button from the
 * state. handleSideEffect swaps child segment fragments, plays sounds, shows fly-ups or navigates
 * away. At most one fly-up dialog is open at a time: each new fly-up, segment load or lesson end
 * dismisses the previous one first.
 */
package me.greenlight.learn.ui.segment.wrapper

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.LearnSoundManager
import me.greenlight.learn.R
import me.greenlight.learn.databinding.BottomSheetDialogFlyUpBinding
import me.greenlight.learn.databinding.FragmentSegmentWrapperBinding
import me.greenlight.learn.di.ViewModelFactory
import me.greenlight.learn.ui.BaseLearnFragment
import me.greenlight.learn.ui.model.LessonStartData
import me.greenlight.learn.ui.segment.binary.BinarySegmentFragment
import me.greenlight.learn.ui.segment.multiplechoice.MultipleChoiceSegmentFragment
import me.greenlight.learn.ui.segment.outro.OutroSegmentFragment
import me.greenlight.learn.ui.segment.scenario.ScenarioSegmentFragment
import me.greenlight.learn.ui.segment.video.VideoSegmentFragment
import me.greenlight.learn.ui.view.dialog.CloseSegmentDialog
import me.greenlight.learn.ui.view.flyup.EndSegmentView

/**
 * Plays a lesson's segments one after the other in its container, with the lesson's progress, XP
 * and the submit button the current segment sets up; the end-of-segment feedback flies up over it.
 */
internal class SegmentWrapperFragment :
    BaseLearnFragment<FragmentSegmentWrapperBinding, SegmentWrapperUserAction, SegmentWrapperViewState, SegmentWrapperSideEffect>() {

    /**
     * Filled by initDependencies, which must run before viewModel is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the injected factory is read only on first access. The model is scoped to this
     * fragment, so its state survives view recreation.
     */
    override val viewModel: SegmentWrapperViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SegmentWrapperViewModel::class.java]
    }

    /**
     * The single open fly-up, or null. Every show path dismisses the current one first.
     */
    private var flyUpDialog: Dialog? = null

    override fun initDependencies() {
        LearnSDK.daggerComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSegmentWrapperBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close icon and back press both dispatch ExitRequested, and the view model chooses
        // between the alert and leaving.
        binding.imageViewClose.setOnClickListener { viewModel.dispatch(SegmentWrapperUserAction.ExitRequested) }
        // Enabled from the start, this catches every back press. It is tied to viewLifecycleOwner,
        // so it is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.dispatch(SegmentWrapperUserAction.ExitRequested)
            }
        })
        // The close dialog answers through the activity's fragment manager.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            CloseSegmentDialog.DISMISS_CLOSE_SEGMENT_DIALOG,
            viewLifecycleOwner
        ) { _, _ -> viewModel.dispatch(SegmentWrapperUserAction.CloseLessonConfirmed) }
        // The state survives view recreation, so this guard keeps a returning view from restarting
        // the lesson. A missing or wrongly typed argument sends null, and requireArguments throws
        // if the fragment has no arguments.
        if (viewModel.state.value.segmentList.isEmpty()) {
            viewModel.dispatch(
                SegmentWrapperUserAction.ViewScreen(requireArguments().getSerializable(ARG_LESSON_START_DATA) as? LessonStartData)
            )
        }
    }

    /**
     * The dialog is dismissed before the view goes away so it does not outlive it.
     */
    override fun onDestroyView() {
        dismissFlyUp()
        super.onDestroyView()
    }

    /**
     * For example, stepIndex 0 with 5 segments fills the format with 1 and 5.
     */
    override fun render(viewState: SegmentWrapperViewState) {
        binding.textViewProgress.text =
            getString(R.string.learn_step_progress, viewState.currentStep.stepIndex + 1, viewState.segmentList.size)
        binding.textViewXps.text = getString(R.string.learn_xps, viewState.earnedXps)
        binding.buttonSubmit.apply {
            text = viewState.submitButtonText
            isEnabled = viewState.isSubmitButtonEnabled
            visibility = if (viewState.isSubmitButtonVisible) View.VISIBLE else View.GONE
            // A null listener removes click handling from the button.
            setOnClickListener(viewState.submitButtonListener)
        }
    }

    override fun handleSideEffect(sideEffect: SegmentWrapperSideEffect) {
        when (sideEffect) {
            SegmentWrapperSideEffect.ShowCloseLessonAlert -> CloseSegmentDialog().show(childFragmentManager, CloseSegmentDialog.TAG)
            SegmentWrapperSideEffect.GoToParentFirstTime -> leaveLesson()
            SegmentWrapperSideEffect.SuccessAnswerSound -> LearnSoundManager.playOneTimeAudio(requireContext(), R.raw.learn_answer_correct)
            SegmentWrapperSideEffect.ErrorAnswerSound -> LearnSoundManager.playOneTimeAudio(requireContext(), R.raw.learn_answer_wrong)
            is SegmentWrapperSideEffect.LoadBinarySegment -> showSegment(BinarySegmentFragment.newInstance(sideEffect.segment))
            is SegmentWrapperSideEffect.LoadMultipleChoiceSegment ->
                showSegment(MultipleChoiceSegmentFragment.newInstance(sideEffect.segment))
            is SegmentWrapperSideEffect.LoadScenarioSegment -> showSegment(ScenarioSegmentFragment.newInstance(sideEffect.segment))
            is SegmentWrapperSideEffect.LoadVideoSegment -> showSegment(
                VideoSegmentFragment.newInstance(
                    sideEffect.segment.onLessonVideoSegment?.video.orEmpty(),
                    sideEffect.segment.title.orEmpty(),
                    isLessonSegment = true
                )
            )
            is SegmentWrapperSideEffect.ShowCustomFlyUp -> showFlyUp(sideEffect.customView, sideEffect.cancelable)
            is SegmentWrapperSideEffect.ShowEndSegmentFlyUp -> showFlyUp(
                EndSegmentView(requireContext()).apply {
                    // The view reads endSegmentData and flyUpImageType, and Continue goes back to
                    // the view model as ClickedContinue.
                    endSegmentData = sideEffect.endSegmentData
                    flyUpImageType = sideEffect.feedbackImageType
                    continueClickListener = { viewModel.dispatch(SegmentWrapperUserAction.ClickedContinue) }
                },
                cancelable = false
            )
            is SegmentWrapperSideEffect.EndLesson -> {
                // The fly-up is closed before navigating. popUpTo the wrapper, inclusive, removes
                // it from the back stack, so back from the outro cannot return into the lesson.
                dismissFlyUp()
                findNavController().navigate(
                    R.id.outroSegmentFragment,
                    bundleOf(OutroSegmentFragment.ARG_END_LESSON_DATA to sideEffect.endLessonData),
                    NavOptions.Builder().setPopUpTo(R.id.segmentWrapperFragment, true).build()
                )
            }
        }
    }

    /** Back to the parent's first-time screen when the lesson came from there, else home. */
    private fun leaveLesson() {
        // popBackStack returns false when the first-time parent screen is not on the back stack,
        // and the code then pops to home. If neither screen is there, nothing happens.
        with(findNavController()) {
            if (!popBackStack(R.id.firstTimeExperienceParentFragment, false)) {
                popBackStack(R.id.learnHomeFragment, false)
            }
        }
    }

    /**
     * Closes any fly-up, then replaces whatever segment is in the container. commit runs the
     * change asynchronously.
     */
    private fun showSegment(fragment: Fragment) {
        dismissFlyUp()
        childFragmentManager.beginTransaction().replace(R.id.frame_segment_container, fragment).commit()
    }

    /**
     * Wraps the view in the fly-up layout inside a plain Dialog. cancelable decides whether back
     * or an outside tap can close it.
     */
    private fun showFlyUp(view: View, cancelable: Boolean) {
        dismissFlyUp()
        val flyUpBinding = BottomSheetDialogFlyUpBinding.inflate(layoutInflater)
        flyUpBinding.frameFlyUpContent.addView(view)
        flyUpDialog = Dialog(requireContext()).apply {
            setContentView(flyUpBinding.root)
            setCancelable(cancelable)
            show()
        }
    }

    /**
     * Can be called when nothing is open.
     */
    private fun dismissFlyUp() {
        flyUpDialog?.dismiss()
        flyUpDialog = null
    }

    /**
     * The error text stays only until the next render overwrites the progress text.
     */
    override fun handleError(error: Throwable) {
        binding.textViewProgress.text = error.message
    }

    /**
     * The argument key under which ViewScreen reads the serializable LessonStartData.
     */
    companion object {
        const val ARG_LESSON_START_DATA = "arg_lesson_start_data"
    }
}
