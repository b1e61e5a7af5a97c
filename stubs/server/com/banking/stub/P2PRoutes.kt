// Stand-in for the bank's person-to-person payments service (part of BankStandIn): the payments
// each signed-in user sent or received, kept in memory, listed with the time of the listing.
package com.banking.stub

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class P2PRoutes(private val bank: BankStandIn) {
    /** [type] SENDER, RECEIVER, SENDER_GIFT_CARD …; [status] ON_HOLD, PENDING, IN_PROGRESS, COMPLETED …. */
    class Payment(
        val id: String, val type: String, val status: String, val counterparty: String, val amount: Double,
        val mitigationChannel: String? = null, val depositAccount: String? = null,
    )

    /** Each user's payments, by user key ("fiId/username"). */
    val payments = ConcurrentHashMap<String, MutableList<Payment>>()

    fun route(method: String, path: String, authorization: String?): Pair<Int, String>? {
        if ("$method $path" != "GET /v1/p2p/payments") return null
        val user = bank.login.sessions[authorization?.removePrefix("Bearer ").orEmpty()] ?: return 401 to bank.error("not signed in")
        val list = payments[user].orEmpty().map {
            mapOf(
                "paymentId" to it.id, "paymentType" to it.type, "status" to it.status, "counterpartyName" to it.counterparty,
                "amount" to it.amount, "mitigationChannel" to it.mitigationChannel, "depositAccount" to it.depositAccount,
            )
        }
        val now = SimpleDateFormat("MM-dd-yyyy HH:mm:ss Z", Locale.US).format(Date())
        return 200 to Gson().toJson(mapOf("payments" to list, "lastUpdatedDate" to now))
    }
}
