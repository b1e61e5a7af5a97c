package com.banking.bankinglibrary.utils

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.banking.bankinglibrary.R

/** Alerts built from string resources. */
object AlertDialogHelper {
    /** An alert [titleId] / [messageId] whose OK button calls [okListener]; nothing when [activity] is gone. */
    @JvmStatic
    fun showAlert(activity: Activity?, titleId: Int, messageId: Int, okListener: DialogInterface.OnClickListener) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity).setTitle(titleId).setMessage(messageId).setCancelable(false)
            .setPositiveButton(R.string.AlertButton_OK, okListener).show()
    }
}
