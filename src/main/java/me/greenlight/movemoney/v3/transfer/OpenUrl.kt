/*
 * String callback that opens the given URL through openUrlOrShowErrorToast, handing it the toaster
 * and the tag TransferMoneyScreen.
 */
package me.greenlight.movemoney.v3.transfer

import android.content.Context
import me.greenlight.movemoney.util.openUrlOrShowErrorToast
import me.greenlight.platform.foundation.Toaster

private class OpenUrl(private val context: Context, private val toaster: Toaster): (String) -> Unit {
    override fun invoke(url: String) {
        context.openUrlOrShowErrorToast(url, toaster, "TransferMoneyScreen")
    }
}
