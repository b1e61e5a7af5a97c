// Stand-in for the bank's crypto trading service (part of BankStandIn): each user's crypto accounts
// and the asset's prices over time, in memory. The history answer holds the prices within the asked
// lookback before `now`, oldest first.
package com.banking.stub

import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class CryptoRoutes(private val bank: BankStandIn) {
    class Account(val id: String, val name: String, var balance: Double)

    /** By user key ("fiId/username"). */
    val accounts = ConcurrentHashMap<String, MutableList<Account>>()
    /** The asset's prices: (time in ms since the epoch, price in dollars). */
    val prices = CopyOnWriteArrayList<Pair<Long, Double>>()
    @Volatile var now: Long = System.currentTimeMillis()
    private val lookbackDays = mapOf("DAY" to 1L, "WEEK" to 7L, "MONTH" to 30L, "YEAR" to 365L)

    fun route(method: String, path: String, query: Map<String, String>, authorization: String?): Pair<Int, String>? {
        if (method != "GET" || !path.startsWith("/v1/crypto/")) return null
        val user = bank.login.sessions[authorization?.removePrefix("Bearer ").orEmpty()] ?: return 401 to bank.error("not signed in")
        return when (path) {
            "/v1/crypto/accounts" -> 200 to Gson().toJson(mapOf(
                "accounts" to accounts[user].orEmpty(),
                "tradeContent" to mapOf("priceHeadingText" to "Bitcoin price", "actionRestrictedButtonText" to "Got it",
                    "priceTooltip" to "Prices are indicative and change through the day."),
            ))
            "/v1/crypto/historical" -> {
                val days = lookbackDays[query["lookback"]] ?: return 400 to bank.error("unknown lookback")
                val from = now - days * 86_400_000L
                200 to Gson().toJson(mapOf("prices" to prices.filter { it.first in from..now }.sortedBy { it.first }
                    .map { mapOf("time" to it.first, "price" to it.second) }))
            }
            else -> 404 to bank.error("no such resource")
        }
    }
}
