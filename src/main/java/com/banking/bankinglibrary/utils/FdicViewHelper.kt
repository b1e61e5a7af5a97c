package com.banking.bankinglibrary.utils

import android.view.View
import com.banking.bankinglibrary.R

/** Shows the FDIC banner (R.id.fdic_layout) inside [root] when the bank enables it on [page]. */
object FdicViewHelper {
    @JvmStatic
    fun setupFdicBanner(root: View?, page: FdicPages) {
        val banner = if (root?.id == R.id.fdic_layout) root else root?.findViewById(R.id.fdic_layout)
        AccessibilityHelper.showFdicBanner(banner, page)
    }
}
