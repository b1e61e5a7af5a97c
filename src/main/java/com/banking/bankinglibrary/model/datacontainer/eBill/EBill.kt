package com.banking.bankinglibrary.model.datacontainer.eBill

import java.math.BigDecimal

/** A payee's electronic bill: the amount due, the statement's total and the account's balance, each if the biller sends it. */
class EBill(val amountDue: BigDecimal? = null, val totalAmount: BigDecimal? = null, val balance: BigDecimal? = null)
