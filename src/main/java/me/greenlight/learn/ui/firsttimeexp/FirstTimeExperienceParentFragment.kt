/*
 * Shows a parent the first-time experience for one child. After injection through the SDK's Dagger
 * component, the fragment wires its start, sample, share and close buttons to user actions. It
 * sends ViewScreen only on first creation. render fills in the title and the progress line and
 * enables Start only while nothing is loading. handleSideEffect turns each effect into navigation:
 * the intro of the first lesson or of a sample, back to home, an external link, a share chooser,
 * or closing the SDK.
 */
package me.greenlight.learn.ui.firsttimeexp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.R
import me.greenlight.learn.databinding.FragmentFirstTimeExperienceBinding
import me.greenlight.learn.ui.BaseLearnFragment
import me.greenlight.learn.ui.segment.intro.IntroSegmentFragment

/**
 * A parent's first look at Learn for a child: the child's progress, the first lesson to start and a
 * sample lesson to play.
 */
class FirstTimeExperienceParentFragment :
    BaseLearnFragment<FragmentFirstTimeExperienceBinding, ExperienceUserAction, ExperienceViewState, ExperienceSideEffect>() {

    @Inject
    override lateinit var viewModel: FirstTimeExperienceViewModel

    /**
     * Read lazily from the arguments; a missing value or one that is not a Parent flow gives null,
     * which leaves the child name empty and the profile data null.
     */
    private val flow by lazy { requireArguments().getSerializable(ARG_FLOW) as? FirstTimeExperienceFlow.Parent }

    override fun initDependencies() {
        LearnSDK.daggerComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFirstTimeExperienceBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonStart.setOnClickListener { viewModel.dispatch(ExperienceUserAction.Start) }
        binding.buttonPlaySample.setOnClickListener { viewModel.dispatch(ExperienceUserAction.PlaySampleClicked) }
        binding.buttonShare.setOnClickListener { viewModel.dispatch(ExperienceUserAction.ShareChild) }
        binding.imageViewClose.setOnClickListener { viewModel.dispatch(ExperienceUserAction.Close) }
        // On recreation, for example after rotation, savedInstanceState is non-null, so the screen
        // is not announced a second time.
        if (savedInstanceState == null) {
            viewModel.dispatch(ExperienceUserAction.ViewScreen(flow?.cardChildProfileData, flow?.childName, PROFILE_TYPE))
        }
    }

    override fun render(viewState: ExperienceViewState) {
        binding.textViewTitle.text = getString(R.string.learn_first_time_title, viewState.childName)
        // The progress text appears only after at least one completed lesson; for example, a count
        // of 0 leaves it empty, while 2 fills the string with 2 and the last lesson's title.
        binding.textViewProgress.text = if (viewState.completedLessonCount > 0) getString(
            R.string.learn_first_time_progress,
            viewState.completedLessonCount,
            viewState.lastCompletedLessonTitle
        ) else ""
        // Start stays disabled while loading so a lesson cannot be requested before its data
        // arrives.
        binding.buttonStart.isEnabled = !viewState.loading
    }

    override fun handleSideEffect(sideEffect: ExperienceSideEffect) {
        when (sideEffect) {
            is ExperienceSideEffect.StartLesson -> startIntro(
                sideEffect.lessonStartData.lessonId,
                isFirstTimeUserExperienceLesson = true,
                isParentSampleLesson = false
            )
            // A sample lesson has no lesson id of its own, so the intro receives an empty id and
            // the sample flag.
            ExperienceSideEffect.StartSampleLesson -> startIntro("", isFirstTimeUserExperienceLesson = false, isParentSampleLesson = true)
            // Pops back to the existing home entry; false keeps home itself on the stack.
            ExperienceSideEffect.StartHome -> findNavController().popBackStack(R.id.learnHomeFragment, false)
            ExperienceSideEffect.GoToLevelUpBlog ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.congrats_default_description_link))))
            // A plain-text share sheet with the default body, and a null chooser title.
            ExperienceSideEffect.OpenShareDialog -> startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.congrats_default_body)),
                    null
                )
            )
            // Closing goes through LearnSDK with the activity's fragment manager rather than
            // popping this fragment.
            ExperienceSideEffect.Close -> LearnSDK.closeSDK(requireActivity().supportFragmentManager)
        }
    }

    /**
     * Both lesson paths open the intro with the child's name from the flow and the fixed profile
     * type, so only the lesson id and the two flags differ.
     */
    private fun startIntro(lessonId: String, isFirstTimeUserExperienceLesson: Boolean, isParentSampleLesson: Boolean) {
        findNavController().navigate(
            R.id.introSegmentFragment,
            IntroSegmentFragment.createArguments(
                lessonId = lessonId,
                userName = flow?.childName.orEmpty(),
                profileType = PROFILE_TYPE,
                isFirstTimeUserExperienceLesson = isFirstTimeUserExperienceLesson,
                isParentSampleLesson = isParentSampleLesson
            )
        )
    }

    /**
     * An error only blocks Start; the title and progress from the last render stay on screen.
     */
    override fun handleError(error: Throwable) {
        binding.buttonStart.isEnabled = false
    }

    companion object {
        /**
         * LearnHomeFragment puts the Parent flow into the navigation bundle under this key.
         */
        const val ARG_FLOW = "arg_first_time_experience_flow"

        /** A parent's flow is the paid one (see LearnHomeViewModel.getProfileType). */
        private const val PROFILE_TYPE = "paid"
    }
}
