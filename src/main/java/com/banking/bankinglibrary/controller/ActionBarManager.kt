/*
 * Wraps one activity's support action bar; each call does nothing when the activity has no action
 * bar.
 */
package com.banking.bankinglibrary.controller

import androidx.appcompat.app.AppCompatActivity

/** Shows, hides and titles the action bar of one activity. */
class ActionBarManager(private val activity: AppCompatActivity) {
    fun setActionBarVisibility(visible: Boolean) {
        val bar = activity.supportActionBar ?: return
        if (visible) bar.show() else bar.hide()
    }

    fun setTitle(title: CharSequence?) {
        activity.supportActionBar?.title = title
    }

    /**
     * Only forwards to setTitle.
     */
    fun setTitleStr(title: String?) = setTitle(title)

    fun enableActionBarUp(enabled: Boolean) {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }
}
