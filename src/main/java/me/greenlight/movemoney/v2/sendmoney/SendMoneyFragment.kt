/*
 * Hosts the send-money Compose flow for a single child. newInstance stores the child id, and Ui
 * reads it back, turning a missing id into an empty string that the flow's start screen rejects. A
 * 3DS result posted under the send-money key is kept in Compose state until the flow calls
 * onThreeDSResultHandled. Each flow result is shown as a toast and then set as a fragment result
 * under REQUEST_KEY.
 */
package me.greenlight.movemoney.v2.sendmoney

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import javax.inject.Inject
import me.greenlight.movemoney.MoveMoneySDK
import me.greenlight.movemoney.v2.MoveMoneyResult
import me.greenlight.movemoney.v2.ThreeDSResult
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.toolbar.ToolbarController
import me.greenlight.platform.navigation.findExternalModuleNavigationController
import me.greenlight.ui.ComposeFragment

/**
 * Hosts the send-money flow between a child's balances and the parents' wallet. The flow result is
 * shown as a toast and posted under [REQUEST_KEY].
 */
class SendMoneyFragment : ComposeFragment() {
    companion object {
        const val TAG = "SendMoneyFragment"
        /**
         * Listeners on this key read the flow result from the bundle under FLOW_RESULT.
         */
        const val REQUEST_KEY = "movemoney:send-money:request-key"
        const val FLOW_RESULT = "movemoney:send-money:flow-result"
        private const val ARG_CHILD_ID = "child_id"

        fun newInstance(childId: String): Fragment =
            SendMoneyFragment().apply { arguments = bundleOf(ARG_CHILD_ID to childId) }
    }

    @Inject
    internal lateinit var toaster: Toaster

    @Inject
    internal lateinit var toolbarController: ToolbarController

    /**
     * Compose state, so a result arriving through the listener recomposes Ui. It is reset to null
     * once handled, so a later equal result counts as new.
     */
    private var threeDSResult: ThreeDSResult? by mutableStateOf(null)

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so toaster and toolbarController exist before later
        // callbacks.
        MoveMoneySDK.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SendMoneyScreen passes this same key to the 3DS screen as its request key, so
        // verification results come back here.
        setFragmentResultListener("fundsin:three-ds-send-money:request_key") { _, bundle ->
            threeDSResult = ThreeDSResult.fromBundle(bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the toolbar stays hidden after returning from other
        // screens.
        toolbarController.hideToolbar(requireActivity())
    }

    @Composable
    override fun Ui() {
        val navigation = remember { findExternalModuleNavigationController() }
        // Success shows a success toast and Info an info toast, and only then is the result
        // posted.
        SendMoneyFlow(
            childId = requireArguments().getString(ARG_CHILD_ID).orEmpty(),
            navigation = navigation,
            onFlowResult = { result ->
                when (result) {
                    is MoveMoneyResult.Success -> toaster.showToast(requireActivity(), Toaster.ToastMessage.success(result.message))
                    is MoveMoneyResult.Info -> toaster.showToast(requireActivity(), Toaster.ToastMessage.info(result.message))
                }
                setFragmentResult(REQUEST_KEY, bundleOf(FLOW_RESULT to result))
            },
            threeDSResult = threeDSResult,
            onThreeDSResultHandled = { threeDSResult = null },
        )
    }
}
