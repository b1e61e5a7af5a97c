package com.banking.bankinglibrary.webinterface

/** Hands the device wallet the card's opaque data for [walletId], through [consumer]. */
interface PushOpaqueDataProvider {
    fun generatePushOpaqueData(walletId: String, consumer: (String) -> Unit)
}
