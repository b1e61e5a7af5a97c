package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.R

/** Labels of the kinds of items that wait for approval. */
object ApprovalDataHelper {
    @JvmStatic
    fun getTypeLabel(type: String?): String? = when (type) {
        "TRANSFER" -> Utils.getString(R.string.approval_type_transfer)
        "PAYMENT" -> Utils.getString(R.string.approval_type_payment)
        "USER" -> Utils.getString(R.string.approval_type_user)
        else -> type
    }
}
