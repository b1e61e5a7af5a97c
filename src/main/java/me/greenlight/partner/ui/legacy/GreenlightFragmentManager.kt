/*
 * Parcelable so it can travel in an intent extra; showFragment places the first fragment into the
 * given container.
 */
package me.greenlight.partner.ui.legacy

import android.os.Parcelable
import androidx.fragment.app.FragmentManager

interface GreenlightFragmentManager : Parcelable {
    fun showFragment(
        containerId: Int,
        fragmentManager: FragmentManager,
        fragmentHost: GreenlightFragmentHost,
    )
}
