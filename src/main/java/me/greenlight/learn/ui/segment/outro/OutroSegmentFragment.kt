/*
 * Renders the end-of-lesson screen from OutroSegmentViewModel's state and turns its buttons into
 * actions, except Share, which opens a CongratsFlyUp directly. The finished lesson's data arrives
 * as a serialized argument and is sent to the view model once, while the state still has no outro
 * data. Side effects become navigation, the redeem fly-up shown as a child dialog, a share
 * chooser, saving the certificate image to the media store, or opening a link.
 */
package me.greenlight.learn.ui.segment.outro

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import javax.inject.Inject
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.R
import me.greenlight.learn.data.model.EndLessonData
import me.greenlight.learn.databinding.FragmentOutroSegmentBinding
import me.greenlight.learn.ui.BaseLearnFragment
import me.greenlight.learn.ui.reward.congratsflyup.CongratsFlyUp
import me.greenlight.learn.ui.reward.congratsflyup.CongratsFlyUpViewModel
import me.greenlight.learn.ui.segment.intro.IntroSegmentFragment

/**
 * A finished lesson: the XP, coins and stars it earned, a quest's progress and its reward, and the
 * ways on (done, again, share).
 */
class OutroSegmentFragment :
    BaseLearnFragment<FragmentOutroSegmentBinding, OutroSegmentUserAction, OutroSegmentViewState, OutroSegmentSideEffect>() {

    @Inject
    override lateinit var viewModel: OutroSegmentViewModel

    /**
     * Injected separately and handed to each CongratsFlyUp that the share button opens.
     */
    @Inject
    lateinit var congratsFlyUpViewModel: CongratsFlyUpViewModel

    /**
     * Read once, on first use. The cast fails if the argument is missing or holds another type.
     */
    private val endLessonData by lazy { requireArguments().getSerializable(ARG_END_LESSON_DATA) as EndLessonData }

    override fun initDependencies() {
        LearnSDK.daggerComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentOutroSegmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonDone.setOnClickListener {
            viewModel.dispatch(OutroSegmentUserAction.Close(endLessonData.isParentSampleLesson))
        }
        binding.buttonRetake.setOnClickListener { viewModel.dispatch(OutroSegmentUserAction.RetakeLesson) }
        // A new fly-up is built on each tap, using the activity's result registry and the user's
        // type.
        binding.buttonShare.setOnClickListener {
            CongratsFlyUp(requireContext(), requireActivity().activityResultRegistry, endLessonData.userType, congratsFlyUpViewModel)
                .show()
        }
        // The redeem action is built from the state at tap time. isQuest is true whenever a quest
        // is present, and the reward is the certificate's title.
        binding.buttonRedeem.setOnClickListener {
            val state = viewModel.state.value
            viewModel.dispatch(
                OutroSegmentUserAction.ShowRedeemModal(
                    state.certificateData,
                    isQuest = state.quest != null,
                    questName = state.quest?.title,
                    reward = state.certificateData?.title,
                    profileType = endLessonData.userType
                )
            )
        }
        // The outroData check stops a view built again over a state that already holds the data
        // from sending ViewScreen twice.
        if (viewModel.state.value.outroData == null) viewModel.dispatch(OutroSegmentUserAction.ViewScreen(endLessonData))
    }

    override fun render(viewState: OutroSegmentViewState) {
        binding.textViewTitle.text = viewState.title
        viewState.outroData?.let {
            binding.textViewResults.text = getString(R.string.learn_outro_results, it.earnedXps, it.earnedCoins, it.stars)
        }
        // An empty image URL skips loading and leaves whatever the view already shows.
        if (viewState.successImage.isNotEmpty()) {
            Glide.with(this).load(viewState.successImage).placeholder(R.drawable.level_up_place_holder).into(binding.imageViewOutro)
        }
        val quest = viewState.quest
        if (quest == null) binding.textViewQuest.gone() else binding.textViewQuest.visible()
        quest?.let { binding.textViewQuest.text = getString(R.string.learn_quest_progress, it.title, it.completedTasks, it.totalTasks) }
        // Redeem is offered only when a certificate exists, which matches the non-null certificate
        // that ShowRedeemModal needs.
        if (viewState.certificateData == null) binding.buttonRedeem.gone() else binding.buttonRedeem.visible()
    }

    override fun handleSideEffect(sideEffect: OutroSegmentSideEffect) {
        // In the branches below, the next lesson in a quest opens as an ordinary lesson, with the
        // first-time and parent-sample flags left at their false defaults. The redeem fly-up goes
        // into childFragmentManager because RedeemFlyUp casts its parent fragment to this class to
        // reach the view model.
        when (sideEffect) {
            OutroSegmentSideEffect.GoToHome -> findNavController().popBackStack(R.id.learnHomeFragment, false)
            OutroSegmentSideEffect.GoToParentFirstTime -> with(findNavController()) {
                // popBackStack returns false when the parent first-time screen is not on the back
                // stack, and the home screen is then the fallback.
                if (!popBackStack(R.id.firstTimeExperienceParentFragment, false)) popBackStack(R.id.learnHomeFragment, false)
            }
            // The lesson's intro is the screen under this one.
            OutroSegmentSideEffect.RetakeLesson -> findNavController().popBackStack()
            is OutroSegmentSideEffect.GoToNextLessonInQuest -> findNavController().navigate(
                R.id.introSegmentFragment,
                IntroSegmentFragment.createArguments(sideEffect.lessonId, endLessonData.userName, endLessonData.userType)
            )
            is OutroSegmentSideEffect.ShowRedeemModal ->
                RedeemFlyUp.newInstance(sideEffect.certificateData, sideEffect.questName, sideEffect.reward)
                    .show(childFragmentManager, RedeemFlyUp.TAG)
            is OutroSegmentSideEffect.ShowShareIntent -> startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, sideEffect.shareText),
                    sideEffect.actionCTA
                )
            )
            is OutroSegmentSideEffect.SaveCertificate -> MediaStore.Images.Media.insertImage(
                requireContext().contentResolver, sideEffect.bitmap, viewModel.state.value.certificateData?.title, null
            )
            is OutroSegmentSideEffect.OpenLink -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(sideEffect.url)))
        }
    }

    /**
     * Errors leave this screen unchanged.
     */
    override fun handleError(error: Throwable) = Unit

    companion object {
        /**
         * Public so that callers can put the EndLessonData under this key. The value must be
         * Serializable, because it is read back with getSerializable.
         */
        const val ARG_END_LESSON_DATA = "arg_end_lesson_data"
    }
}
