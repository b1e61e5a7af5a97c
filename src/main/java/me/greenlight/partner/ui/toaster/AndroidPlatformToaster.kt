/*
 * Shows Android toasts for the Toaster interface, mapping SHORT to Toast.LENGTH_SHORT and every
 * other duration to LENGTH_LONG. Both dismiss methods do nothing, so a toast that is shown runs
 * for its full duration.
 */
package me.greenlight.partner.ui.toaster

import android.app.Activity
import android.widget.Toast
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.foundation.Toaster

@ExcludeFromGeneratedCoverageReport
object AndroidPlatformToaster : Toaster {

    override fun showToast(activity: Activity, toast: Toaster.ToastMessage) {
        Toast.makeText(
            activity,
            toast.message,
            when (toast.duration) {
                Toaster.ToastMessage.Duration.SHORT -> Toast.LENGTH_SHORT
                else -> Toast.LENGTH_LONG
            }
        ).show()
    }

    override fun dismissToast() {
        // Not supported
    }

    override fun dismissIndefiniteToast() {
        // Not supported
    }
}
