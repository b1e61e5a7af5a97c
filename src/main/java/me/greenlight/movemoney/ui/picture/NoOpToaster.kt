package me.greenlight.movemoney.ui.picture

import android.app.Activity
import me.greenlight.platform.foundation.Toaster

/** A toaster that shows nothing, for the add-picture previews. */
internal class NoOpToaster : Toaster {
    override fun showToast(activity: Activity, toast: Toaster.ToastMessage) = Unit

    override fun dismissToast() = Unit

    override fun dismissIndefiniteToast() = Unit
}
