package com.banking.bankinglibrary.webinterface

/** The calls the card page makes to the app's wallet bridge. */
interface CardProvisioningWebInterface {
    fun initialize()
    fun containsCard(cardDigits: String)
    fun pushCard(cardDigits: String, walletName: String?)
    fun returnCardOpaqueData(cardOpaqueData: String?)
    fun viewMockWallet()
}
