/*
 * Shows a completed quest's certificate in a Compose bottom sheet hosted in a dialog fragment,
 * built from the certificate, quest name and reward passed to newInstance. The sheet keeps no
 * state of its own: save, share and terms taps are dispatched to the outro fragment's view model,
 * reached through the parent fragment, and close just dismisses the dialog.
 */
package me.greenlight.learn.ui.segment.outro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import me.greenlight.learn.R
import me.greenlight.learn.ui.model.CertificateData
import me.greenlight.learn.ui.view.flyup.RedeemBottomSheet

/**
 * The reward of a completed quest: its certificate, how to redeem it, and save and share, which the
 * outro's view model handles.
 */
class RedeemFlyUp : DialogFragment() {

    /**
     * Being a getter, this is looked up on each tap. It only works when the dialog was shown
     * through an OutroSegmentFragment's child fragment manager; otherwise requireParentFragment or
     * the cast throws.
     */
    private val outroViewModel get() = (requireParentFragment() as OutroSegmentFragment).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The arguments are read when the view is built. A missing claim code becomes an empty
        // string, while questName and reward may stay null.
        val certificate = requireArguments().getSerializable(ARG_CERTIFICATE) as CertificateData
        val questName = requireArguments().getString(ARG_QUEST_NAME)
        val reward = requireArguments().getString(ARG_REWARD)
        return ComposeView(requireContext()).apply {
            setContent {
                RedeemBottomSheet(
                    certificate.imageUrl,
                    certificate.claimCode.orEmpty(),
                    certificate.title,
                    getString(R.string.learn_save),
                    getString(R.string.learn_share),
                    certificate.termsLink,
                    AnnotatedString(certificate.terms),
                    getString(R.string.learn_redeem_instructions_title),
                    certificate.instructions,
                    { outroViewModel.dispatch(OutroSegmentUserAction.SaveCertificateClicked(questName, reward)) },
                    { outroViewModel.dispatch(OutroSegmentUserAction.ShareRewardClicked(questName, reward)) },
                    { outroViewModel.dispatch(OutroSegmentUserAction.TermsClicked(certificate.termsLink)) },
                    { dismiss() },
                )
            }
        }
    }

    companion object {
        const val TAG = "RedeemFlyUp"
        private const val ARG_CERTIFICATE = "arg_certificate"
        private const val ARG_QUEST_NAME = "arg_quest_name"
        private const val ARG_REWARD = "arg_reward"

        /**
         * bundleOf accepts the certificate only if it is Serializable or Parcelable, and
         * onCreateView reads it back with getSerializable.
         */
        fun newInstance(certificateData: CertificateData, questName: String?, reward: String?) = RedeemFlyUp().apply {
            arguments = bundleOf(ARG_CERTIFICATE to certificateData, ARG_QUEST_NAME to questName, ARG_REWARD to reward)
        }
    }
}
