/*
 * Hosts the add-money Compose flow inside a Fragment. Dependencies are injected when the fragment
 * attaches. A 3DS fragment result is captured into Compose state and passed into the flow, which
 * clears it through onThreeDSResultHandled. When the flow finishes, the fragment may show a toast
 * and then republishes the result under REQUEST_KEY for whoever launched it.
 */
package me.greenlight.movemoney.v2.addmoney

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

class AddMoneyFragment : ComposeFragment() {
    companion object {
        private const val ARG_SHOW_TOAST_ON_EXIT = "show_toast_on_exit"
        const val TAG = "AddMoneyFragment"
        const val REQUEST_KEY = "movemoney:add-money:request-key"
        const val FLOW_RESULT = "movemoney:add-money:flow-result"

        /**
         * The toast flag goes into the fragment's arguments, so it is kept when the system
         * recreates the fragment; it defaults to true.
         */
        fun newInstance(showToastOnExit: Boolean = true): Fragment = AddMoneyFragment().apply {
            arguments = bundleOf(ARG_SHOW_TOAST_ON_EXIT to showToastOnExit)
        }
    }

    @Inject
    internal lateinit var toaster: Toaster

    @Inject
    internal lateinit var toolbarController: ToolbarController

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit toaster and toolbarController are
        // set before onResume or Ui read them.
        MoveMoneySDK.inject(this)
        super.onAttach(context)
    }

    /**
     * Because this is backed by mutableStateOf, setting it from the result listener recomposes Ui
     * and sends the new value into AddMoneyFlow. Setting it back to null after handling keeps the
     * same result from being processed again.
     */
    private var threeDSResult: ThreeDSResult? by mutableStateOf(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is registered in onCreate under a fixed key, so only results set with
        // exactly this key reach the flow.
        setFragmentResultListener("fundsin:three-ds-add-money:request_key") { _, bundle ->
            threeDSResult = ThreeDSResult.fromBundle(bundle)
        }
    }

    override fun onResume() {
        super.onResume()

        // The toolbar is hidden on every resume, including a return from another screen that
        // showed it.
        toolbarController.hideToolbar(requireActivity())
    }

    @Composable
    override fun Ui() {
        // Missing arguments or a missing key both fall back to true.
        val showToastOnExit = arguments?.getBoolean(
            ARG_SHOW_TOAST_ON_EXIT,
            true
        ) ?: true
        // remember makes the controller lookup run once per composition instead of on every
        // recomposition.
        val navController = remember { findExternalModuleNavigationController() }

        AddMoneyFlow(
            navigation = navController,
            onFlowResult = { result ->
                if (showToastOnExit) {
                    // Only Success and Info results show a toast; every other result type is still
                    // forwarded below.
                    when (result) {
                        is MoveMoneyResult.Success -> toaster.showToast(
                            requireActivity(),
                            Toaster.ToastMessage.success(result.message)
                        )
                        is MoveMoneyResult.Info -> toaster.showToast(
                            requireActivity(),
                            Toaster.ToastMessage.info(result.message)
                        )
                        else -> Unit
                    }
                }

                setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(FLOW_RESULT to result)
                )
            },
            threeDSResult = threeDSResult,
            onThreeDSResultHandled = { threeDSResult = null }
        )
    }
}
