package com.banking.bankinglibrary.viewmodel

import com.banking.bankinglibrary.model.datacontainer.eBill.EBill
import com.banking.bankinglibrary.utils.CurrencyUtils
import java.math.BigDecimal

/** An eBill's amounts as texts ("$1,234.50"); an amount the biller did not send is "". */
class BillPayEBillViewModel(val eBill: EBill?) {
    fun getAmountDue(): String = format(eBill?.amountDue)

    fun getTotalAmount(): String = format(eBill?.totalAmount)

    fun getBalance(): String = format(eBill?.balance)

    private fun format(amount: BigDecimal?): String = amount?.let { CurrencyUtils.formatCurrency(it.toPlainString()) }.orEmpty()
}
