package com.banking.bankinglibrary.model.datacontainer.fundingaccount

/** An account that bill payments can be paid from: its id, nickname and number at the bill-pay provider. */
class FundingAccount(val fundingAccId: String? = null, val nickName: String? = null, val providerAccountNumber: String? = null)
