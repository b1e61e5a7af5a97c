/*
 * Hosts the cross-sell page in a full-screen container and loads it through SsoBrowserFragment,
 * passing the URL from Utils.getXSellUrl() as the fragment's request-URL argument.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.widget.FrameLayout
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.SsoBrowserFragment
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.utils.Utils

/** The bank's cross-sell page, shown at log-out when the bank has one (Utils.shouldShowXSell). */
class XSellActivity : IFSActivityController() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(FrameLayout(this).apply { id = R.id.xsell_container }, false)
        // After a recreation the fragment manager restores the existing page, so a second one is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            // SsoBrowserFragment reads this key and loads the URL into its WebView.
            val args = Bundle().apply { putString("KEY_SSO_REQUEST_URL", Utils.getXSellUrl()) }
            addFragment(SsoBrowserFragment().apply { arguments = args }, R.id.xsell_container)
        }
    }
}
