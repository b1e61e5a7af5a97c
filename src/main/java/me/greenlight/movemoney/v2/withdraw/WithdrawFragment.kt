/*
 * Fragment host for the withdraw flow. It injects itself on attach, hides the toolbar on each
 * resume and composes WithdrawFlow. Completing the flow posts the status type under REQUEST_KEY,
 * with FLOW_RESULT as the bundle key, and then pops the back stack; closing only pops.
 */
package me.greenlight.movemoney.v2.withdraw

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import javax.inject.Inject
import me.greenlight.movemoney.MoveMoneySDK
import me.greenlight.platform.foundation.toolbar.ToolbarController
import me.greenlight.platform.navigation.findExternalModuleNavigationController
import me.greenlight.ui.ComposeFragment

/** Hosts the withdraw flow; its status is posted under [REQUEST_KEY] when the withdrawal is made. */
class WithdrawFragment : ComposeFragment() {
    companion object {
        const val TAG = "WithdrawFragment"
        const val REQUEST_KEY = "movemoney:withdraw:request-key"
        const val FLOW_RESULT = "movemoney:withdraw:flow-result"

        fun newInstance(): Fragment = WithdrawFragment()
    }

    @Inject
    internal lateinit var toolbarController: ToolbarController

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so toolbarController is set before the later
        // callbacks that use it.
        MoveMoneySDK.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from another screen hides the toolbar again.
        toolbarController.hideToolbar(requireActivity())
    }

    @Composable
    override fun Ui() {
        // remember keeps a single navigation controller for this composition instead of looking it
        // up on each recomposition.
        val navigation = remember { findExternalModuleNavigationController() }
        WithdrawFlow(
            navigation = navigation,
            onFlowCompleted = { status ->
                setFragmentResult(REQUEST_KEY, bundleOf(FLOW_RESULT to status.type))
                parentFragmentManager.popBackStack()
            },
            onClose = { parentFragmentManager.popBackStack() },
        )
    }
}
