/*
 * Hosts the request-money Compose flow inside a fragment. Its toaster and toolbar controller are
 * injected from MoveMoneySDK when it attaches, and it hides the activity toolbar every time it
 * resumes.
 */
package me.greenlight.movemoney.v3.requestmoney

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment

import javax.inject.Inject

import me.greenlight.movemoney.MoveMoneySDK
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.toolbar.ToolbarController
import me.greenlight.platform.navigation.findExternalModuleNavigationController
import me.greenlight.ui.ComposeFragment

internal class RequestMoneyFragment : ComposeFragment() {

    @Inject
    internal lateinit var toaster: Toaster

    @Inject
    internal lateinit var toolbarController: ToolbarController

    @Composable
    override fun Ui() {
        // remember does the controller lookup once, on the first composition, instead of repeating
        // it on every recomposition.
        val navigation = remember { findExternalModuleNavigationController() }
        RequestMoneyFlow(navigation)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before onResume
        // reads toolbarController, which would otherwise throw.
        MoveMoneySDK.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        toolbarController.hideToolbar(requireActivity())
    }

    companion object {
        const val TAG = "RequestMoneyFragment"

        fun newInstance(): Fragment = RequestMoneyFragment()
    }
}
