package com.banking.bankinglibrary.activities.fragment

import androidx.fragment.app.DialogFragment
import com.banking.bankinglibrary.utils.Utils

/** A fragment that fills a whole screen of its activity and closes it when done. */
open class BaseActivityFragment : BaseNetworkFragment() {
    /** Closes the alert that Utils.showAlert shows, if it is still up. */
    fun dismissAlert() {
        (activity?.supportFragmentManager?.findFragmentByTag(Utils.ALERT_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }
}
