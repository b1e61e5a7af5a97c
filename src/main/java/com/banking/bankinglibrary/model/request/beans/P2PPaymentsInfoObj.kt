/*
 * Fetches the user's person-to-person payments with a GET to v1/p2p/payments. On success it parses
 * the JSON into a P2PPaymentsDataContainer and stores it in the data manager.
 */
package com.banking.bankinglibrary.model.request.beans

import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentsDataContainer
import com.google.gson.Gson
import data.BankingDataManager

/** The signed-in user's person-to-person payments (request 1036). */
class P2PPaymentsInfoObj : BaseInfoObj(REQUEST_P2P_PAYMENTS) {
    override fun getPath(): String = "v1/p2p/payments"

    override fun onResponse(body: String) {
        // The key is the container's class name, so each answer replaces the previously stored
        // list.
        BankingDataManager.getInstance().setDataContainer(
            P2PPaymentsDataContainer::class.java.name, Gson().fromJson(body, P2PPaymentsDataContainer::class.java)
        )
    }

    companion object {
        const val REQUEST_P2P_PAYMENTS = 1036
    }
}
