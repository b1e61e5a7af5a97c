package com.banking.bankinglibrary.activities

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.banking.DaggerIFSApplication_HiltComponents_SingletonC
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import routing.AppRouter

/** The settings screens: shows the page that the intent's "fragment" extra names (a fragment class). */
class SettingsActivity : IFSActivityController() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages get their members from the activity component before they attach.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) =
                (generatedComponent() as DaggerIFSApplication_HiltComponents_SingletonC.ActivityCImpl).injectFragment(f)
        }, false)
        super.onCreate(savedInstanceState)
        setContentLayout(FrameLayout(this).apply { id = R.id.settings_container }, false)
        val page = intent.getStringExtra(AppRouter.KEY_FRAGMENT)
        if (savedInstanceState == null && page != null) {
            addFragment(supportFragmentManager.fragmentFactory.instantiate(classLoader, page), R.id.settings_container)
        }
    }
}
