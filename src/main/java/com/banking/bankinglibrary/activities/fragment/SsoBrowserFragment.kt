/*
 * Shows the page named by its arguments in a WebView.
 */
package com.banking.bankinglibrary.activities.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import base.BaseFragment2

/** A partner's page signed on from the app (arguments: KEY_SSO_REQUEST_URL, KEY_SSO_WEBVIEW_TITLE). */
class SsoBrowserFragment : BaseFragment2() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            // The title argument only serves as the view's content description.
            contentDescription = arguments?.getString("KEY_SSO_WEBVIEW_TITLE")
            // Without a URL argument nothing is loaded, and the WebView stays blank.
            arguments?.getString("KEY_SSO_REQUEST_URL")?.let(::loadUrl)
        }
}
