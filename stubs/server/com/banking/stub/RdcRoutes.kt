// Part of the bank stand-in (BankStandIn): check deposit. Per signed-in user, in memory: the accounts that
// take deposits, the member number, and the settings the capture framework gets (the deposit server's URL,
// the request credentials, each account's MAC). The deposits themselves are those the deposit server
// (DepositRoutes, started on first use) holds for the member; the history lists them.
package com.banking.stub

import com.google.gson.Gson
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

class RdcRoutes(private val bank: BankStandIn) {
    class Account(val number: String, val name: String, val type: String, var balance: Double)

    /** The deposit server; its URL is the framework's serverURL. */
    private val started = lazy { DepositRoutes.start() }
    val depositServer: DepositRoutes by started
    /** Each user's deposit accounts (by user key "fiId/username"); a user without gets one checking account. */
    val accounts = ConcurrentHashMap<String, MutableList<Account>>()
    private val gson = Gson()

    fun stop() {
        if (started.isInitialized()) depositServer.stop()
    }

    fun memberOf(userKey: String) = "M" + (userKey.hashCode().toLong() and 0xffffff).toString().padStart(8, '0')

    private fun mac(member: String, account: String) =
        MessageDigest.getInstance("MD5").digest("$member:$account:deposit-key".toByteArray()).joinToString("") { "%02x".format(it) }

    /** The answer to [method] [path], or null when the path is not check deposit's. */
    fun route(method: String, path: String, query: Map<String, String>, authorization: String?): Pair<Int, String>? {
        if (!path.startsWith("/v1/rdc/")) return null
        val signedIn = bank.login.sessions[authorization?.removePrefix("Bearer ").orEmpty()]
        // The history names the deposit session: one the bank does not know, from a user it knows, is refused, not signed out.
        val user = when (path) {
            "/v1/rdc/transactions" -> bank.login.sessions[query["sessionId"].orEmpty()]
                ?: if (signedIn != null) return 403 to bank.error("no such deposit session") else null
            else -> signedIn
        } ?: return 401 to bank.error("not signed in")
        val member = memberOf(user)
        val list = accounts.getOrPut(user) {
            mutableListOf(Account("10" + member.takeLast(6), "Checking", "DDA", 1250.0))
        }
        return when ("$method $path") {
            "GET /v1/rdc/remotedeposits" -> 200 to gson.toJson(mapOf(
                "fullName" to user.substringAfter('/'), "userEmail" to user.substringAfter('/') + "@example.com",
                "memberNumber" to member,
                "accounts" to list.map {
                    mapOf("number" to it.number, "name" to it.name, "type" to it.type, "mac" to mac(member, it.number), "balance" to it.balance)
                },
                "additionalInfo" to mapOf("entryList" to mapOf(
                    "testMode" to "true", "serverURL" to depositServer.url, "requestor" to bank.fis.keys.first(),
                    "routingNumber" to "123456789", "timestamp" to (System.currentTimeMillis() / 1000).toString(),
                    "session" to authorization?.removePrefix("Bearer ").orEmpty(),
                ).map { mapOf("key" to it.key, "value" to it.value) }),
            ))
            "GET /v1/rdc/transactions" -> {
                val deposits = depositServer.deposits[member].orEmpty().let { synchronized(it) { it.toList() } }
                200 to gson.toJson(mapOf("remoteDepositTransactionsList" to deposits.map { d ->
                    mapOf(
                        "depositId" to d["Deposit_ID"]!!.toLong(), "accountNumber" to d["Account_Number"],
                        "accountName" to list.firstOrNull { it.number == d["Account_Number"] }?.name,
                        "amount" to d["Amount"]!!.toDouble(), "status" to d["Deposit_Status"], "memo" to d["Memo"],
                        "date" to d["Release_Timestamp_UTC"]!!.toDouble(),
                    )
                }))
            }
            else -> 404 to bank.error("no such resource")
        }
    }
}
