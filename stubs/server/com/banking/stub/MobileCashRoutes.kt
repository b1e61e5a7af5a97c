// Part of the bank stand-in (BankStandIn): mobile cash. Per user, in memory: the mobile-cash accounts
// made from checking accounts, and the orders with their access codes and expiry times.
package com.banking.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class MobileCashRoutes {
    class Account(val id: String, val name: String, val accountNumber: String, val mobileCashCustomerId: String, val institutionUserId: String)
    class Order(val id: String, val accessCode: String, val accessCodeExpiresTimeUtc: Long, var orderStatus: String, val institutionUserId: String)

    /** How long a new access code stays valid. */
    @Volatile var codeLifetimeMs: Long = 15 * 60 * 1000L
    val accounts = ConcurrentHashMap<String, MutableList<Account>>()
    val orders = ConcurrentHashMap<String, Order>()
    private val gson = Gson()
    private val random = SecureRandom()

    /** The answer to [method] [path], or null when the path is not mobile cash's. */
    fun route(method: String, path: String, query: Map<String, String>, body: String): Pair<Int, String>? {
        val json = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        fun str(name: String) = json.get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        return when ("$method $path") {
            "POST /v1/mobilecash/eligibleAccounts" -> 200 to gson.toJson(json.getAsJsonArray("accounts"))
            "POST /v1/mobilecash/accounts" -> {
                val user = str("institutionUserId")
                val number = str("accountNumber")
                if (user.isEmpty() || number.isEmpty()) return 400 to error("institutionUserId and accountNumber are needed")
                val list = accounts.getOrPut(user) { mutableListOf() }
                synchronized(list) {
                    val account = list.firstOrNull { it.accountNumber == number }
                        ?: Account(UUID.randomUUID().toString(), "Mobile Cash ${number.takeLast(4)}", number, str("customerId"), user).also { list += it }
                    200 to gson.toJson(listOf(account))
                }
            }
            "GET /v1/mobilecash/orders/open" -> {
                val now = System.currentTimeMillis()
                orders.values.firstOrNull {
                    it.institutionUserId == query["institutionUserId"] && it.orderStatus == "OPEN" && it.accessCodeExpiresTimeUtc > now
                }?.let { 200 to gson.toJson(it) } ?: (404 to error("no open order"))
            }
            "POST /v1/mobilecash/orders" -> {
                val user = str("institutionUserId")
                val account = accounts[user].orEmpty().firstOrNull { it.id == str("mobileCashAccountId") }
                    ?: return 404 to error("no such mobile cash account")
                orders.values.filter { it.institutionUserId == user && it.orderStatus == "OPEN" }.forEach { it.orderStatus = "CANCELLED" }
                val code = (1..6).joinToString("") { random.nextInt(10).toString() }
                val order = Order(UUID.randomUUID().toString(), code, System.currentTimeMillis() + codeLifetimeMs, "OPEN", account.institutionUserId)
                orders[order.id] = order
                200 to gson.toJson(order)
            }
            else -> null
        }
    }

    private fun error(message: String) = gson.toJson(mapOf("error" to message))
}
