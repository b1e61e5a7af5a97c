/*
 * Titles the screen from KEY_SSO_WEBVIEW_TITLE. All the extras, KEY_SSO_REQUEST_URL among them, go
 * to SsoBrowserFragment as its arguments.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.widget.FrameLayout
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.SsoBrowserFragment
import com.banking.bankinglibrary.controller.IFSActivityController

/** The bank's "My Settings" pages (intent: KEY_SSO_REQUEST_URL, KEY_SSO_WEBVIEW_TITLE) in the SSO browser. */
class MySettingsActivity : IFSActivityController() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(FrameLayout(this).apply { id = R.id.my_settings_container }, false)
        actionBarManager.setTitleStr(intent.getStringExtra("KEY_SSO_WEBVIEW_TITLE"))
        // Added only without saved state, because after recreation the fragment manager restores
        // the fragment itself.
        if (savedInstanceState == null) {
            addFragment(SsoBrowserFragment().apply { arguments = intent.extras }, R.id.my_settings_container)
        }
    }
}
