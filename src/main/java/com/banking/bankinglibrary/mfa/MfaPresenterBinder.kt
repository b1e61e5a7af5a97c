/*
 * Connects an MFAVerifyOTPController to an MfaLinkingViewModel from ViewModelProvider, and on the
 * first bind wires the presenter, forwarder and view model into a loop.
 */
package com.banking.bankinglibrary.mfa

import androidx.lifecycle.ViewModelProvider

object MfaPresenterBinder {

    @JvmStatic
    fun bind(controller: MFAVerifyOTPController) {
        val viewModel: MfaLinkingViewModel = ViewModelProvider(controller, MfaLinkingViewModelFactory()).get(MfaLinkingViewModel::class.java)
        // A non-null navigator means an earlier bind already built the chain for this ViewModel,
        // so a later bind only reattaches the state manager.
        if (viewModel.navigator == null) {
            val forwarder = MfaViewForwarder()
            val presenter = MfaLinkingPresenter(controller.applicationContext)
            presenter.presenter = forwarder
            viewModel.navigator = presenter
            forwarder.controller = viewModel
            controller.authorizationListener = presenter
        }
        controller.setVerifyOTPStateManager(viewModel)

    }
}
