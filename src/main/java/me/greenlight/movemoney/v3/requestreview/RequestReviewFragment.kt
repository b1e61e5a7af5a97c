/*
 * Injects its fields through MoveMoneySDK before super.onAttach, hides the toolbar on every
 * resume, and renders RequestReviewFlow in Compose. The flow gets the request id from the
 * fragment's arguments and, when it finishes, pops the fragment from the parent back stack;
 * newInstance is what puts that id into the arguments.
 */
package me.greenlight.movemoney.v3.requestreview

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import javax.inject.Inject
import me.greenlight.movemoney.MoveMoneySDK
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.toolbar.ToolbarController
import me.greenlight.ui.ComposeFragment

/** Hosts the review of one child's money request ([ARG_REQUEST_ID]); the review's end pops it. */
internal class RequestReviewFragment : ComposeFragment() {
    @Inject
    internal lateinit var toaster: Toaster

    @Inject
    internal lateinit var toolbarController: ToolbarController

    @Composable
    override fun Ui() {
        // A missing argument becomes an empty request id instead of throwing.
        RequestReviewFlow(requireArguments().getString(ARG_REQUEST_ID).orEmpty()) { parentFragmentManager.popBackStack() }
    }

    override fun onAttach(context: Context) {
        MoveMoneySDK.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        toolbarController.hideToolbar(requireActivity())
    }

    companion object {
        const val TAG = "RequestReviewFragment"
        private const val ARG_REQUEST_ID = "request_id"

        fun newInstance(requestId: String): Fragment =
            RequestReviewFragment().apply { arguments = bundleOf(ARG_REQUEST_ID to requestId) }
    }
}
