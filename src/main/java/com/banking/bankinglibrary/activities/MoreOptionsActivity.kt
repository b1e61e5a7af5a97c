/*
 * Creates the container with true as the second argument, unlike the other screens here. On first
 * creation only, it adds MoreOptionsFragment with the intent's extras, or an empty Bundle when
 * there are none, so the fragment never gets null arguments.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.widget.FrameLayout
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.MoreOptionsFragment
import com.banking.bankinglibrary.controller.IFSActivityController

/** The More screen (MoreOptionsFragment, with its own toolbar); the intent's extras are its arguments. */
class MoreOptionsActivity : IFSActivityController() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(FrameLayout(this).apply { id = R.id.more_options_container }, true)
        if (savedInstanceState == null) {
            addFragment(MoreOptionsFragment().apply { arguments = intent.extras ?: Bundle() }, R.id.more_options_container)
        }
    }
}
