package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.model.JSON.userConfiguration.BillPayConfiguration
import config.UserConfigurationStore

/** The signed-in user's bill-pay settings. */
object BillPayPreferences {
    /** The bank's payment model (BillPayConfiguration; send-on while the bank has set none). */
    @JvmStatic
    fun getPaymentModel(): BillPayConfiguration.BillPayPaymentModel =
        UserConfigurationStore.get(BillPayConfiguration::class.java).paymentModel
}
