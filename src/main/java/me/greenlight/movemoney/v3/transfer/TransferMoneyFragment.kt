/*
 * Shows the transfer money flow as Compose content inside a fragment. newInstance stores a
 * TransferIntent by name and a target user id in the arguments, and Ui reads them back for
 * TransferMoneyFlow along with two callbacks: one posts the flow's result to the parent, and the
 * other pops the back stack.
 */
package me.greenlight.movemoney.v3.transfer

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import javax.inject.Inject
import me.greenlight.movemoney.MoveMoneySDK
import me.greenlight.movemoney.v2.MoveMoneyResult
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.toolbar.ToolbarController
import me.greenlight.ui.ComposeFragment

class TransferMoneyFragment : ComposeFragment() {

    @Inject
    internal lateinit var toolbarController: ToolbarController

    @Inject
    internal lateinit var toaster: Toaster

    @Composable
    override fun Ui() {
        // Listeners registered for REQUEST_KEY receive the result under the FLOW_RESULT key.
        TransferMoneyFlow(
            intentFrom(arguments),
            arguments?.getString(ARG_TARGET_USER_ID),
            { setFragmentResult(REQUEST_KEY, bundleOf(FLOW_RESULT to it)) },
            { parentFragmentManager.popBackStack() }
        )
    }

    override fun onAttach(context: Context) {
        // Fills the lateinit fields; onResume reads toolbarController, which would throw if this
        // had not run.
        MoveMoneySDK.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar is hidden again on returning to this screen.
        toolbarController.hideToolbar(requireActivity())
    }

    companion object {

        const val TAG = "TransferMoneyFragment"
        const val REQUEST_KEY = "movemoney:transfer-money:request-key"
        const val FLOW_RESULT = "movemoney:transfer-money:flow-result"

        private const val INTENT = "intent"
        private const val ARG_TARGET_USER_ID = "target_user_id"

        fun newInstance(intent: TransferIntent, targetUserId: String): Fragment {
            val fragment = TransferMoneyFragment()
            fragment.arguments = bundleOf(
                INTENT to intent.name,
                ARG_TARGET_USER_ID to targetUserId
            )
            return fragment
        }

        private fun intentFrom(arguments: Bundle?): TransferIntent? {
            // A null bundle or absent key gives null; a stored name that matches no enum constant
            // makes valueOf throw.
            return arguments?.getString(INTENT, null)?.let { TransferIntent.valueOf(it) }
        }

    }

}
