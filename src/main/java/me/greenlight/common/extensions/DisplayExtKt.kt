/*
 * Returns the default display's pixel size; the Fragment version uses its host activity and fails
 * if it has none.
 */
package me.greenlight.common.extensions

import android.app.Activity
import android.util.DisplayMetrics
import android.util.Size

import androidx.fragment.app.Fragment

fun Activity.getDisplaySize(): Size {
    return DisplayMetrics()
        .also { windowManager?.defaultDisplay?.getMetrics(it) }
        .let { Size(it.widthPixels, it.heightPixels) }
}

fun Fragment.getDisplaySize(): Size {
    return requireActivity().getDisplaySize()
}
