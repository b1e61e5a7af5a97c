/*
 * Builds a bare container, titles the action bar from the "title" extra, and passes all the
 * intent's extras, MENU_GROUP included, to LandingPageFragment as its arguments.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.widget.FrameLayout
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.LandingPageFragment
import com.banking.bankinglibrary.controller.IFSActivityController

/** A menu group of the navigation opened as its own page (intent: MENU_GROUP, the group's item id). */
class LandingPageActivity : IFSActivityController() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(FrameLayout(this).apply { id = R.id.landing_page_container }, false)
        actionBarManager.setTitleStr(intent.getStringExtra(KEY_TITLE))
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(LandingPageFragment().apply { arguments = intent.extras }, R.id.landing_page_container)
        }
    }

    companion object {
        const val KEY_MENU_GROUP = "MENU_GROUP"
        const val KEY_TITLE = "title"
    }
}
