package me.greenlight.movemoney.v2.data

/** The card picked to cover the wallet's shortfall, with the wallet instrument it loads. */
data class WalletFundingAccount(
    val parentWalletFinancialInstrumentId: String,
    val account: AccountDTO,
)
