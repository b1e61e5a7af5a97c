package me.greenlight.partner.utils

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

/**
 * Returns the list of [Parcelable]s stored in the given [Intent] with the specified [key].
 * This method abstracts and handles the Android SDK version checks for getting a [Parcelable] from an [Intent].
 *
 * @param key The key to use for the obtained [Parcelable].
 *
 * @return a list of [Parcelable]s.
 */
@ExcludeFromGeneratedCoverageReport
inline fun <reified T : Parcelable> Intent.obtainParcelableArrayListExtra(key: String): List<T> {
    // API 33 added the typed overload, which checks entries against T. Older levels use the
    // untyped call.
    return if (Build.VERSION.SDK_INT >= 33) {
        // A missing key yields an empty list, never null.
        getParcelableArrayListExtra(key, T::class.java)
    } else {
        // Deprecated from API 33 and only reached below it.
        @Suppress("DEPRECATION")
        getParcelableArrayListExtra(key)
    } ?: emptyList()
}
