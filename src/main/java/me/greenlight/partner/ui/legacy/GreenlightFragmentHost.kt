/*
 * Operations a hosted fragment calls on its container. By default, replace pushes onto the back
 * stack and results carry no data.
 */
package me.greenlight.partner.ui.legacy

import android.os.Bundle
import androidx.fragment.app.Fragment

interface GreenlightFragmentHost {
    fun replace(
        fragment: Fragment,
        tag: String? = null,
        addToBackStack: Boolean = true,
    )

    fun setHostResult(
        resultCode: Int,
        identifier: String,
        data: Bundle? = null,
    )

    fun close()
}
