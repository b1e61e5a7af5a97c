package com.banking.bankinglibrary.model.request.beans

import com.google.gson.Gson

/** The fee the bank charges for a transfer (request 1051): {"fee": the amount as the bank shows it, none for no fee}. */
class TransferFeeInfoObj : BaseInfoObj(REQUEST_TRANSFER_FEE) {
    override fun getPath(): String = "v1/epoxy/transfers/fee"

    companion object {
        const val REQUEST_TRANSFER_FEE = 1051
    }
}

/** A transfer of [amount] between two of the signed-in user's accounts (request 1052); [paymentOption] for a loan. */
class TransferInfoObj(
    private val fromAccountId: String, private val toAccountId: String, private val amount: String, private val paymentOption: String,
) : BaseInfoObj(REQUEST_TRANSFER) {
    override val method = "POST"

    override fun getPath(): String = "v1/epoxy/transfers"

    override fun getBody(): String = Gson().toJson(
        mapOf("fromAccountId" to fromAccountId, "toAccountId" to toAccountId, "amount" to amount, "paymentOption" to paymentOption))

    companion object {
        const val REQUEST_TRANSFER = 1052
    }
}
