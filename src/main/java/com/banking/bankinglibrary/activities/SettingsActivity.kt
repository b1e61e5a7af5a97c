package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.widget.FrameLayout
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import routing.AppRouter

/** The settings screens: shows the page that the intent's "fragment" extra names (a fragment class). */
class SettingsActivity : IFSActivityController() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(FrameLayout(this).apply { id = R.id.settings_container }, false)
        val page = intent.getStringExtra(AppRouter.KEY_FRAGMENT)
        if (savedInstanceState == null && page != null) {
            addFragment(supportFragmentManager.fragmentFactory.instantiate(classLoader, page), R.id.settings_container)
        }
    }
}
