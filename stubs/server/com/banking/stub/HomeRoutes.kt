// Part of the bank stand-in (BankStandIn): the home page's data. Per user, in memory: the
// accounts (with balances, favourite flag, nickname, hidden flag and order); the answers are
// made from them for the session's user.
package com.banking.stub

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap

class HomeRoutes(private val bank: BankStandIn) {
    class Account(
        val id: String,
        val description: String,
        val accountNumber: String,
        val accountType: String,
        var balance: Double,
        var availableBalance: Double = balance,
        var favorite: Boolean = false,
        var nickname: String? = null,
        var hidden: Boolean = false,
    )

    /** Each user's accounts ("fiId/username"), in the order the user keeps them. */
    val accounts = ConcurrentHashMap<String, MutableList<Account>>()

    /**
     * The FI's navigation ({"items": [...], "widgets": [...]}): items with id, featureId, type
     * (FEATURE, MENU_GROUP with itemIds, LINK) and label by language; widgets by type and tags.
     */
    @Volatile var navigation: Map<String, Any?> = mapOf("items" to emptyList<Any>(), "widgets" to emptyList<Any>())

    /** The toolbar items of the home page, by name. */
    @Volatile var toolbarItems = listOf("MESSAGES", "SETTINGS")

    fun route(method: String, path: String, authorization: String?, body: String): Pair<Int, String>? {
        val user = bank.login.sessions[authorization?.removePrefix("Bearer ").orEmpty()]
        if (!path.startsWith("/v1/accounts") && path != "/v1/home" && path != "/v1/navigation") return null
        if (user == null) return 401 to bank.error("not signed in")
        val list = accounts.getOrPut(user) { mutableListOf() }
        val favoriteMatch = Regex("/v1/accounts/([^/]+)/favorite").matchEntire(path)
        return when {
            method == "GET" && path == "/v1/navigation" -> 200 to Gson().toJson(navigation)
            method == "GET" && path == "/v1/home" -> 200 to Gson().toJson(mapOf("items" to toolbarItems))
            method == "GET" && path == "/v1/accounts" -> 200 to accountsAnswer(list)
            method == "POST" && favoriteMatch != null -> {
                val account = list.firstOrNull { it.id == favoriteMatch.groupValues[1] } ?: return 404 to bank.error("no such account")
                account.favorite = JsonParser.parseString(body).asJsonObject.get("favorite").asBoolean
                200 to "{}"
            }
            else -> 404 to bank.error("no such resource")
        }
    }

    companion object {
        private fun item(id: String, featureId: String, label: String, vararg more: Pair<String, Any>) =
            mapOf("id" to id, "featureId" to featureId, "type" to "FEATURE", "label" to mapOf("en" to label)) + more
        private fun group(id: String, label: String, description: String, itemIds: List<String>) = item(id, label, label,
            "type" to "MENU_GROUP", "description" to mapOf("en" to description), "itemIds" to itemIds)

        /** The demo FI's navigation (BankStandIn's main): top level Accounts, Payments, Services, More; More lists both groups. */
        val DEMO_NAVIGATION: Map<String, Any?> = mapOf(
            "items" to listOf(
                item("accounts", "Accounts", "Accounts"),
                group("payments", "Payments", "Move money between your accounts", listOf("transfers")),
                group("services", "Services", "Deposits, cash, payments and your profile", listOf("checkDeposit",
                    "checkDepositHistory", "mobileCash", "paymentHistory", "scheduledTransfers", "cryptoPriceHistory",
                    "businessUserAccess", "profileLinking")),
                item("more", "More", "More"),
                item("transfers", "Transfers", "Transfers"),
                item("checkDeposit", "CheckDeposit", "Deposit a check"),
                item("checkDepositHistory", "CheckDepositHistory", "Deposit history"),
                item("mobileCash", "MobileCash", "Mobile cash"),
                item("paymentHistory", "PaymentHistory", "Payment history"),
                item("scheduledTransfers", "ScheduledTransfers", "Scheduled transfers"),
                item("cryptoPriceHistory", "CryptoPriceHistory", "Crypto prices"),
                item("businessUserAccess", "BusinessUserAccess", "User access"),
                item("profileLinking", "ProfileLinking", "Link your personal profile")),
            "widgets" to listOf(mapOf("type" to "NAVIGATION_LIST", "tags" to listOf("More"), "itemIds" to listOf("payments", "services"))))
    }

    private fun accountsAnswer(list: List<Account>): String {
        val shown = synchronized(list) { list.filter { !it.hidden } }
        fun card(a: Account) = mapOf(
            "id" to a.id,
            "details" to mapOf(
                "description" to a.description, "nickname" to a.nickname, "accountNumber" to a.accountNumber,
                "displayAccountNumber" to "••" + a.accountNumber.takeLast(4), "accountType" to a.accountType,
                "balance" to a.balance, "availableBalance" to a.availableBalance,
            ),
        )
        return Gson().toJson(mapOf(
            "favorites" to shown.filter { it.favorite }.map(::card),
            "otherAccounts" to shown.filter { !it.favorite }.map(::card),
        ))
    }
}
