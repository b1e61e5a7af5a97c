package me.greenlight.movemoney.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import me.greenlight.common.extensions.getActivity
import me.greenlight.common.utils.GLLog
import me.greenlight.movemoney.external.MoveMoneyNavigationConstants
import me.greenlight.movemoney.ui.amount.Amount
import me.greenlight.platform.foundation.Navigation
import me.greenlight.platform.foundation.Toaster
import java.text.NumberFormat
import java.util.Locale

/**
 * The amount as typed, in dollars: its whole part grouped ("$1,234"), then the decimal point and
 * the cents typed so far ("$12." while the point was just typed).
 */
fun Amount.formatToUSCurrency(): String {
    val whole = NumberFormat.getIntegerInstance(Locale.US).format(value.toBigInteger())
    val point = raw.indexOf('.')
    return if (point < 0) "$$whole" else "$$whole${raw.substring(point)}"
}

/** Asks the host to open [url] in a browser. */
fun Navigation.openWebUrl(url: String) {
    navigate(MoveMoneyNavigationConstants.OPEN_WEB_URL, bundleOf(MoveMoneyNavigationConstants.WEB_URL to url))
}

/** Opens [url] in a browser, or shows an error toast when no app can. */
fun Context.openUrlOrShowErrorToast(url: String, toaster: Toaster, tag: String) {
    startOrShowError(Intent(Intent.ACTION_VIEW, Uri.parse(url)), toaster, tag, "Couldn't open the link")
}

/** Opens the dialer at [phoneNumber], or shows an error toast when there is none. */
fun Context.dialPhoneNumber(tag: String, phoneNumber: String, toaster: Toaster) {
    startOrShowError(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")), toaster, tag, "Couldn't open the dialer")
}

private fun Context.startOrShowError(intent: Intent, toaster: Toaster, tag: String, error: String) {
    try {
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        GLLog.e(tag, "No activity for $intent: $e")
        getActivity()?.let { toaster.showToast(it, Toaster.ToastMessage.error(error)) }
    }
}
