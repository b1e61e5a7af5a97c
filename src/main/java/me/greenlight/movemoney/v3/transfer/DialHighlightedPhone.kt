/*
 * Zero-argument callback that dials the highlighted phone number of an ineligible transfer state,
 * tagged with the screen name TransferMoneyScreen.
 */
package me.greenlight.movemoney.v3.transfer

import android.content.Context
import me.greenlight.movemoney.util.dialPhoneNumber
import me.greenlight.platform.foundation.Toaster

private class DialHighlightedPhone(private val context: Context, private val target: TransferMoneyState, private val toaster: Toaster): () -> Unit {
    /**
     * target must be TransferMoneyState.Ineligible, or this cast throws ClassCastException.
     */
    override fun invoke() = context.dialPhoneNumber("TransferMoneyScreen", (target as TransferMoneyState.Ineligible).highlightedPhoneNumber, toaster)
}
