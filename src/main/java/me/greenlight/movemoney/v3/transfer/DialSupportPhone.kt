/*
 * Zero-argument callback that dials the support number from string resources, passing the toaster
 * and the screen tag TransferMoneyScreen to dialPhoneNumber.
 */
package me.greenlight.movemoney.v3.transfer

import android.content.Context
import me.greenlight.movemoney.R
import me.greenlight.movemoney.util.dialPhoneNumber
import me.greenlight.platform.foundation.Toaster

private class DialSupportPhone(private val context: Context, private val toaster: Toaster): () -> Unit {
    /**
     * The number is looked up on each call, not once when the callback is built.
     */
    override fun invoke() = context.dialPhoneNumber("TransferMoneyScreen", context.getString(R.string.transfer_money_connectivity_error_support_phone_number), toaster)
}
