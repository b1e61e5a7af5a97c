/*
 * Shows a lesson's intro screen and turns its taps into user actions for IntroSegmentViewModel,
 * whose state it renders and whose side effects it carries out as navigation. The lesson id, user
 * name, profile type and the two lesson-kind flags come in through the bundle that createArguments
 * builds. The flags are read back from the arguments on each tap rather than cached. On first
 * creation the view asks the view model to load the lesson, and the Start button stays disabled
 * until the state has stopped loading and holds at least one segment. The quest info dialog is
 * kept in a field so that repeated renders show it only once, and it is torn down with the view.
 */
package me.greenlight.learn.ui.segment.intro

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import javax.inject.Inject
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.R
import me.greenlight.learn.databinding.FragmentIntroSegmentBinding
import me.greenlight.learn.ui.BaseLearnFragment
import me.greenlight.learn.ui.extensions.saveParseToColor
import me.greenlight.learn.ui.segment.wrapper.SegmentWrapperFragment

/**
 * A lesson's intro: its title, picture and rewards, and the button that starts it. An empty lesson
 * id plays the first-time lesson.
 */
internal class IntroSegmentFragment :
    BaseLearnFragment<FragmentIntroSegmentBinding, IntroSegmentUserAction, IntroSegmentViewState, IntroSegmentSideEffect>() {

    /**
     * Filled in by initDependencies through the SDK's Dagger component.
     */
    @Inject
    override lateinit var viewModel: IntroSegmentViewModel

    /**
     * The quest dialog now on screen, or null. renderQuestInfoDialog checks it so that one request
     * shows one dialog, and it is cleared whenever the dialog goes away.
     */
    private var questInfoDialog: AlertDialog? = null

    /**
     * Both flags are read from the arguments on each access. Bundle.getBoolean gives false when a
     * key is absent, which matches the defaults in createArguments.
     */
    private val isFirstTimeUserExperienceLesson get() = requireArguments().getBoolean(ARG_FIRST_TIME_LESSON)
    private val isParentSampleLesson get() = requireArguments().getBoolean(ARG_PARENT_SAMPLE_LESSON)

    override fun initDependencies() {
        LearnSDK.daggerComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentIntroSegmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start sends everything the view model needs to build the lesson's start data, including
        // the color theme taken from the current state at tap time. A missing name or profile type
        // becomes an empty string.
        binding.buttonStart.setOnClickListener {
            viewModel.dispatch(
                IntroSegmentUserAction.Start(
                    isFirstTimeUserExperienceLesson,
                    isParentSampleLesson,
                    requireArguments().getString(ARG_USER_NAME).orEmpty(),
                    requireArguments().getString(ARG_PROFILE_TYPE).orEmpty(),
                    viewModel.state.value.colorTheme
                )
            )
        }
        binding.imageViewClose.setOnClickListener {
            viewModel.dispatch(IntroSegmentUserAction.Close(isFirstTimeUserExperienceLesson, isParentSampleLesson))
        }
        binding.textViewQuest.setOnClickListener { viewModel.dispatch(IntroSegmentUserAction.QuestInfoClicked) }
        // This is skipped when the view is restored from saved state, so a recreated view does not
        // send ViewScreen a second time.
        if (savedInstanceState == null) {
            viewModel.dispatch(
                IntroSegmentUserAction.ViewScreen(requireArguments().getString(ARG_LESSON_ID).orEmpty(), isParentSampleLesson)
            )
        }
    }

    override fun render(viewState: IntroSegmentViewState) {
        binding.textViewTitle.text = viewState.title
        binding.textViewDescription.text = viewState.description
        binding.textViewRewards.text = getString(R.string.learn_lesson_rewards, viewState.xps, viewState.coins)
        // Start stays off while loading and for a lesson with no segments, since there is nothing
        // to start.
        binding.buttonStart.isEnabled = !viewState.loading && viewState.segmentList.isNotEmpty()
        binding.layoutIntro.setBackgroundColor(
            viewState.colorTheme.background.saveParseToColor(requireContext(), R.color.learn_screen_background)
        )
        // A null image leaves the image view as it is rather than clearing it.
        viewState.image?.let {
            Glide.with(this).load(it).placeholder(R.drawable.level_up_place_holder).into(binding.imageViewIntro)
        }
        val quest = viewState.questData
        // Without quest data the quest line is removed from the layout, and its text is only set
        // when a quest is present.
        binding.textViewQuest.visibility = if (quest == null) View.GONE else View.VISIBLE
        quest?.let { binding.textViewQuest.text = getString(R.string.learn_quest_progress, it.title, it.completedTasks, it.totalTasks) }
        renderQuestInfoDialog(viewState)
    }

    /**
     * Opens the quest dialog when the state asks for it and carries its data, unless one is
     * already open. Renders arrive on every state change, so the null check keeps a second dialog
     * from stacking on the first. A dismissal clears the field and sends QuestInfoDismissRequested
     * to the view model.
     */
    private fun renderQuestInfoDialog(viewState: IntroSegmentViewState) {
        val data = viewState.questInfoDialogData
        if (viewState.showQuestInfoDialog && data != null && questInfoDialog == null) {
            questInfoDialog = AlertDialog.Builder(requireContext())
                .setTitle(data.questData.title)
                .setMessage(getString(R.string.learn_quest_progress, data.questData.title, data.questData.completedTasks, data.questData.totalTasks))
                .setOnDismissListener {
                    questInfoDialog = null
                    viewModel.dispatch(IntroSegmentUserAction.QuestInfoDismissRequested)
                }
                .show()
        }
    }

    override fun onDestroyView() {
        // The listener is removed first, so dismissing the dialog here on view teardown does not
        // send QuestInfoDismissRequested. If the state still asks for the dialog, the next view's
        // render shows it again.
        questInfoDialog?.setOnDismissListener(null)
        questInfoDialog?.dismiss()
        questInfoDialog = null
        super.onDestroyView()
    }

    /**
     * popBackStack with inclusive set to false leaves the named destination on top, so GoToHome
     * returns to the home screen itself.
     */
    override fun handleSideEffect(sideEffect: IntroSegmentSideEffect) {
        when (sideEffect) {
            is IntroSegmentSideEffect.Start -> findNavController().navigate(
                R.id.segmentWrapperFragment,
                bundleOf(SegmentWrapperFragment.ARG_LESSON_START_DATA to sideEffect.lessonStartData)
            )
            IntroSegmentSideEffect.GoToHome -> findNavController().popBackStack(R.id.learnHomeFragment, false)
            IntroSegmentSideEffect.GoToParentFirstTime ->
                findNavController().popBackStack(R.id.firstTimeExperienceParentFragment, false)
            // Closing the whole SDK goes through the activity's fragment manager, not through this
            // fragment's navigation.
            IntroSegmentSideEffect.CloseLearnSDK -> LearnSDK.closeSDK(requireActivity().supportFragmentManager)
        }
    }

    /**
     * An error replaces the description text with its message, and a null message leaves that text
     * blank.
     */
    override fun handleError(error: Throwable) {
        binding.textViewDescription.text = error.message
    }

    companion object {
        private const val ARG_LESSON_ID = "arg_lesson_id"
        private const val ARG_USER_NAME = "arg_user_name"
        private const val ARG_PROFILE_TYPE = "arg_profile_type"
        private const val ARG_FIRST_TIME_LESSON = "arg_first_time_lesson"
        private const val ARG_PARENT_SAMPLE_LESSON = "arg_parent_sample_lesson"

        /**
         * Builds the arguments this fragment reads. Both flags default to false, so an ordinary
         * lesson needs only the id, name and profile type.
         */
        fun createArguments(
            lessonId: String,
            userName: String,
            profileType: String,
            isFirstTimeUserExperienceLesson: Boolean = false,
            isParentSampleLesson: Boolean = false,
        ) = bundleOf(
            ARG_LESSON_ID to lessonId,
            ARG_USER_NAME to userName,
            ARG_PROFILE_TYPE to profileType,
            ARG_FIRST_TIME_LESSON to isFirstTimeUserExperienceLesson,
            ARG_PARENT_SAMPLE_LESSON to isParentSampleLesson,
        )
    }
}
