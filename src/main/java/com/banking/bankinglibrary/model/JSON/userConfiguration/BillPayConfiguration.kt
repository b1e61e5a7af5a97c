package com.banking.bankinglibrary.model.JSON.userConfiguration

/** The bank's bill-pay settings: which date a payment's date names (sent on it, or delivered by it). */
class BillPayConfiguration {
    var paymentModel: BillPayPaymentModel = BillPayPaymentModel.SEND_ON

    enum class BillPayPaymentModel { SEND_ON, DELIVER_BY }
}
