/*
 * Fires an ACTION_VIEW intent whose data is the parsed URI, which lets Android choose the activity
 * that handles it.
 */
package me.greenlight.partner.ui.navigation.deeplink

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
class Deeplink {
    fun open(
        deeplink: String,
        context: Context
    ) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(deeplink)
                }
            )
        } catch (e: ActivityNotFoundException) {
            // If no activity handles the URI, the stack trace is printed and the call returns
            // quietly.
            e.printStackTrace()
        }
    }
}
