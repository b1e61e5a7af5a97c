// Part of the bank stand-in (BankStandIn): the account preferences of the session's user, kept on
// the home page's accounts (HomeRoutes): nickname, hidden flag and order (the list's order; an
// account's sort order is its place times 1000).
package com.banking.stub

import com.google.gson.Gson
import com.google.gson.JsonParser

class AccountPreferenceRoutes(private val bank: BankStandIn) {
    /** What the users may change (the bank's settings for all its users). */
    @Volatile var configs: Map<String, Any?> = mapOf(
        "hideAccountsEnabled" to true, "nicknamesEnabled" to true, "nicknamesMaxLength" to "30",
        "localization" to mapOf("jointOwnerLabel" to "Joint owner:", "jointlyOwnedAccountDefaultLabel" to "Joint account"))

    fun route(method: String, path: String, authorization: String?, body: String): Pair<Int, String>? {
        if (!path.startsWith("/v1/accountpreferences")) return null
        val user = bank.login.sessions[authorization?.removePrefix("Bearer ").orEmpty()] ?: return 401 to bank.error("not signed in")
        val list = bank.home.accounts.getOrPut(user) { mutableListOf() }
        return when {
            method == "GET" && path == "/v1/accountpreferences/configuration" -> 200 to Gson().toJson(mapOf("id" to user, "configs" to configs))
            method == "GET" && path == "/v1/accountpreferences" -> 200 to Gson().toJson(mapOf("accounts" to synchronized(list) {
                list.mapIndexed { i, a ->
                    mapOf("id" to a.id, "description" to a.description, "nickname" to a.nickname, "isVisible" to !a.hidden,
                        "sortOrder" to (i + 1) * 1000, "accountNumber" to a.accountNumber)
                }
            }))
            method == "PUT" && path == "/v1/accountpreferences" -> synchronized(list) {
                val order = list.withIndex().associate { (i, a) -> a.id to (i + 1) * 1000 }.toMutableMap()
                for (element in JsonParser.parseString(body).asJsonObject.getAsJsonArray("accounts")) {
                    val change = element.asJsonObject
                    val account = list.firstOrNull { it.id == change.get("id").asString } ?: return 404 to bank.error("no such account")
                    account.nickname = change.get("nickname")?.takeIf { !it.isJsonNull }?.asString?.ifBlank { null }
                    account.hidden = !change.get("isVisible").asBoolean
                    order[account.id] = change.get("sortOrder").asInt
                }
                list.sortBy { order.getValue(it.id) }
                200 to "{}"
            }
            else -> 404 to bank.error("no such resource")
        }
    }
}
