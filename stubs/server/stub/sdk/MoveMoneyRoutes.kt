// Part of the stand-in for the SDK's backend (see SdkBackend.kt): the move-money BFF (v1/money-movement-bff/...).
// Every answer is computed from the caller's family in SdkState: the parents' wallet, the children's
// accounts, the linked bank accounts and debit cards. A submit moves the amount between those balances;
// over a limit or above the source's balance it is refused in the form each DTO has for it.
package stub.sdk

import java.math.BigDecimal
import java.math.RoundingMode
import stub.sdk.SdkBackend.Companion.error
import stub.sdk.SdkBackend.Companion.gson
import stub.sdk.SdkBackend.Companion.json

class MoveMoneyRoutes(private val state: SdkState) : SdkBackend.Routes {

    /** A balance that money moves from or to: the wallet, a child's account, a bank account or a card. */
    private class Pocket(
        val id: String,
        val type: String,
        val name: String,
        val image: Map<String, Any?>,
        val get: () -> Double,
        val set: (Double) -> Unit,
        val child: SdkState.Child? = null,
    )

    /** A refused submit: its message goes back in the DTO's refusal form. */
    private class Refused(message: String) : Exception(message)

    override fun answer(call: SdkBackend.Call): SdkBackend.Reply? {
        if (!call.path.startsWith(PREFIX)) return null
        val parent = state.parent(call.parentId ?: return null) ?: return error(401, "unknown parent")
        val family = state.families.getValue(parent.familyId)
        val route = call.path.removePrefix(PREFIX)
        val body = if (call.method == "POST") gson.fromJson(call.body, Map::class.java) as Map<*, *> else emptyMap<Any, Any>()
        return when ("${call.method} $route") {
            "GET move-money" -> json(200, moveMoneyDetail(family, call.query))
            "POST move-money", "POST send-money" -> fulfil { submit(family, body) }
            "GET send-money" -> json(200, sendMoneyDetail(family, childOf(family, call.query["child_id"])))
            "GET add-money" -> json(200, addMoneyDetail(family))
            "POST add-money" -> fulfil { move(family, id(body["source"]), id(body["destination"]), amountOf(body["amount"])) }
            "GET transfer" -> json(200, transferSummary(family, call.query["target_user_id"]))
            "POST transfer" -> transfer(family, body)
            "GET withdrawals" -> json(200, withdrawals(family))
            "POST withdrawals" -> withdraw(family, body)
            "GET request-money" -> json(200, requestMoneyDetail(family))
            "POST request-money" -> requestMoney(family, body)
            "GET scan-qr" -> json(200, scanQr(family, parent))
            "GET instant-funds" -> json(200, instantFunds(family, BigDecimal(call.query["amount"] ?: "0")))
            "GET processor-client-token" -> json(200, mapOf("token" to "client-token-${parent.id}-${state.nextId()}", "processor" to "STAND_IN"))
            else -> if (route.startsWith("requests/")) review(family, route.removePrefix("requests/"), call.method, body) else null
        }
    }

    // --- balances ---------------------------------------------------------------------------------

    private fun wallet(family: SdkState.Family) = Pocket(
        "wallet-${family.id}", "PREPAID_PARENT_ACCOUNT", "Parents' Wallet",
        avatar(family.parents.firstOrNull()?.firstName, family.parents.firstOrNull()?.lastName),
        { family.walletBalance }, { family.walletBalance = it },
    )

    private fun childPockets(child: SdkState.Child) = child.accounts.values.map { account ->
        Pocket(
            "child-${child.id}-${account.type}", "FAMILY_BALANCE", "${child.firstName}'s ${account.name}",
            avatar(child.firstName, child.lastName), { account.balance }, { account.balance = it }, child,
        )
    }

    private fun sourcePockets(family: SdkState.Family, type: String) = family.fundingSources.filter { it.type == type }.map { source ->
        Pocket(
            source.id, source.type, "${source.name} ****${source.mask}",
            mapOf("type" to "ICON", "name" to if (type == BANK) "ic_bank" else "ic_card"),
            { source.balance }, { source.balance = it },
        )
    }

    private fun pockets(family: SdkState.Family) =
        listOf(wallet(family)) + family.children.flatMap { childPockets(it) } + sourcePockets(family, BANK) + sourcePockets(family, CARD)

    /** The pocket with [id]; the wallet also answers to its legacy id. */
    private fun pocket(family: SdkState.Family, id: String?): Pocket =
        (if (id == legacyId(family)) wallet(family) else pockets(family).firstOrNull { it.id == id })
            ?: throw IllegalArgumentException("unknown account: $id")

    private fun childOf(family: SdkState.Family, id: String?): SdkState.Child =
        family.children.firstOrNull { it.id.toString() == id } ?: throw IllegalArgumentException("unknown child: $id")

    /** Moves [amount] from [fromId] to [toId], or refuses: not above zero, over the limit, above the source's balance. */
    private fun move(family: SdkState.Family, fromId: String?, toId: String?, amount: BigDecimal, limit: Double = MAX_TRANSFER): String {
        val from = pocket(family, fromId)
        val to = pocket(family, toId)
        val value = amount.toDouble()
        when {
            value <= 0.0 -> throw Refused("Enter an amount above $0.00")
            value > limit -> throw Refused("You can move up to ${dollars(limit)} at a time")
            from.type == CARD && value < MIN_CARD_LOAD -> throw Refused("Add at least ${dollars(MIN_CARD_LOAD)} from a card")
            value > from.get() + 1e-9 -> throw Refused("Not enough money in ${from.name}")
        }
        from.set(cents(from.get() - value))
        to.set(cents(to.get() + value))
        return "${dollars(value)} moved from ${from.name} to ${to.name}"
    }

    /** Move or send money: the card load of wallet_funding first, then the amount itself. */
    private fun submit(family: SdkState.Family, body: Map<*, *>): String {
        (body["wallet_funding"] as? Map<*, *>)?.let { funding ->
            move(family, id(funding["source"]), id(funding["destination"]), amountOf(funding["amount"]))
        }
        return move(family, id(body["source"]), id(body["destination"]), amountOf(body["amount"]))
    }

    /** A FulfillmentResponse: COMPLETED with the message, or REJECTED with the reason. */
    private fun fulfil(action: () -> String): SdkBackend.Reply = try {
        json(200, mapOf("status" to "COMPLETED", "message" to action()))
    } catch (e: Refused) {
        json(200, mapOf("status" to "REJECTED", "message" to e.message))
    }

    // --- v2: move, send, add money ----------------------------------------------------------------

    private fun accountDTO(family: SdkState.Family, pocket: Pocket): Map<String, Any?> = buildMap {
        put("type", pocket.type)
        put("id", pocket.id)
        put("name", pocket.name)
        put("image", pocket.image)
        when (pocket.type) {
            "PREPAID_PARENT_ACCOUNT", "FAMILY_BALANCE" -> {
                put("balance", amount(pocket.get()))
                put("eligible_balance", amount(pocket.get()))
                if (pocket.type == "FAMILY_BALANCE") put("child_card_id", pocket.child!!.id.toString())
                else put("legacy_id", legacyId(family))
            }
            BANK -> put("mask", pocket.name.takeLast(4)).also { put("status", "ACTIVE") }
            CARD -> put("instant_funds_limit", amount(INSTANT_LIMIT)).also { put("minimum_load_limit", amount(MIN_CARD_LOAD)) }
        }
    }

    private fun sections(family: SdkState.Family, vararg groups: Pair<String, List<Pocket>>) = mapOf(
        "sections" to groups.filter { it.second.isNotEmpty() }
            .map { (title, items) -> mapOf("title" to title, "items" to items.map { accountDTO(family, it) }) }
    )

    private fun keypad(ctaText: String, source: Pocket?) = mapOf(
        "keypad_page_title" to "How much?",
        "keypad_cta_text" to ctaText,
        "keypad_allowed_amount" to money(minOf(source?.get() ?: MAX_TRANSFER, MAX_TRANSFER)),
        "unselected_balance_text" to "Select an account",
    )

    private fun moveMoneyDetail(family: SdkState.Family, query: Map<String, String>): Map<String, Any?> {
        val child = childOf(family, query["child_id"])
        val childSide = childPockets(child).firstOrNull { it.id.endsWith("-${query["source_rule_id"]}") } ?: childPockets(child).first()
        val (source, destination) = if (query["operation_direction"] == "OUT") childSide to wallet(family) else wallet(family) to childSide
        val everyone = "Parents' Wallet" to listOf(wallet(family))
        val childGroup = child.firstName to childPockets(child)
        return mapOf(
            "selected_source_account_id" to source.id,
            "selected_destination_account_id" to destination.id,
            "page_title" to "Move money",
            "cta_text" to "Move",
            "add_note_cta_text" to "Add a note",
            "source_page_title" to "From",
            "destination_page_title" to "To",
            "source" to sections(family, everyone, childGroup),
            "destination" to sections(family, everyone, childGroup),
        ) + keypad("Next", source)
    }

    private fun sendMoneyDetail(family: SdkState.Family, child: SdkState.Child): Map<String, Any?> = mapOf(
        "selected_source_account_id" to wallet(family).id,
        "selected_destination_account_id" to childPockets(child).first().id,
        "page_title" to "Send money to ${child.firstName}",
        "cta_text" to "Send",
        "add_note_cta_text" to "Add a note",
        "source_page_title" to "From",
        "destination_page_title" to "To",
        "source" to sections(family, "Parents' Wallet" to listOf(wallet(family)), "Debit cards" to sourcePockets(family, CARD)),
        "destination" to sections(family, child.firstName to childPockets(child)),
    ) + keypad("Next", wallet(family))

    private fun addMoneyDetail(family: SdkState.Family): Map<String, Any?> {
        val sources = sourcePockets(family, BANK) + sourcePockets(family, CARD)
        return mapOf(
            "page_title" to "Add money",
            "selected_source_account_id" to sources.firstOrNull()?.id,
            "selected_destination_account_id" to wallet(family).id,
            "cta_text" to "Add",
            "disclaimer_text_instant_load" to "Funds arrive in your wallet right away",
            "disclaimer_text_good_funds_load" to "Funds arrive in your wallet in 3-4 business days",
            "destination_selection_cta_text" to "Add to",
            "plaid_reverification" to mapOf(
                "title" to "Verify your bank", "message" to "Sign in to your bank again to keep using it",
                "cta1_text" to "Verify", "cta2_text" to "Not now",
            ),
            "user_has_verified_or_auth_req_funding_source" to sources.isNotEmpty(),
            "source" to sections(family, "Bank accounts" to sourcePockets(family, BANK), "Debit cards" to sourcePockets(family, CARD)),
            "destination" to sections(family, "Parents' Wallet" to listOf(wallet(family))),
            "account_selection_page_title" to "Add from",
        ) + keypad("Next", null)
    }

    private fun instantFunds(family: SdkState.Family, amount: BigDecimal): Map<String, Any?> {
        val cards = sourcePockets(family, CARD)
        if (cards.isEmpty()) return mapOf("status" to "FAILURE", "message" to "No debit card is linked")
        return mapOf(
            "status" to "SUCCESS",
            "instant_funds" to mapOf(
                "title" to "Add money instantly",
                "message" to "Add ${dollars(amount.toDouble())} to your wallet from a debit card",
                "primary_cta_text" to "Add instantly",
                "secondary_cta_text" to "Not now",
                "minimum_load_dialog" to mapOf(
                    "title" to "Minimum load", "subtitle" to "Cards load at least ${dollars(MIN_CARD_LOAD)}",
                    "confirm_cta" to "Load ${dollars(MIN_CARD_LOAD)}", "cancel_cta" to "Cancel",
                ),
                "parent_wallet_financial_instrument_id" to wallet(family).id,
                "items" to cards.map { accountDTO(family, it) },
            ),
        )
    }

    // --- v3: transfer ---------------------------------------------------------------------------

    private fun transferAccount(pocket: Pocket): Map<String, Any?> {
        val external = pocket.type == BANK || pocket.type == CARD
        return mapOf(
            "id" to pocket.id,
            "type" to pocket.type,
            "summary_screen" to mapOf("title" to pocket.name, "description" to if (external) null else "Balance ${dollars(pocket.get())}"),
            "selection_screen" to mapOf("title" to pocket.name, "image" to pocket.image),
            "selectable" to true,
            "external" to external,
            "balance" to if (external) null else amount(pocket.get()),
            "maximum_transfer_limit" to mapOf(
                "amount" to amount(MAX_TRANSFER),
                "disclaimer" to mapOf(
                    "display_type" to "AMOUNT", "style" to "ERROR", "allows_transfer" to false, "icon" to "warning",
                    "title" to "You can move up to ${dollars(MAX_TRANSFER)} at a time",
                ),
            ),
            "child_card_id" to pocket.child?.id?.toString(),
        )
    }

    private fun transferSummary(family: SdkState.Family, targetUserId: String?): Map<String, Any?> {
        val target = family.children.firstOrNull { it.id.toString() == targetUserId }
        val sources = sourcePockets(family, BANK) + sourcePockets(family, CARD) + wallet(family)
        val destinations = listOf(wallet(family)) + (target?.let { listOf(it) } ?: family.children).flatMap { childPockets(it) }
        return mapOf(
            "type" to "SUMMARY",
            "selected_source_id" to sources.first().id,
            "selected_destination_id" to (target?.let { childPockets(it).first().id } ?: wallet(family).id),
            "source_selectable" to true,
            "destination_selectable" to (target == null),
            "page_title" to "Transfer",
            "cta_text" to "Transfer",
            "add_note_cta_text" to "Add a note",
            "keypad_page_title" to "How much?",
            "keypad_cta_text" to "Next",
            // the keypad takes amounts up to $5,000; each account's transfer limit is its own disclaimer
            "keypad_allowed_amount" to money(MAX_KEYPAD),
            "unselected_balance_text" to "Select an account",
            "source_page_title" to "From",
            "destination_page_title" to "To",
            "disclaimer_text_instant_load" to "Funds arrive right away",
            "disclaimer_text_good_funds_load" to "Funds arrive in 3-4 business days",
            "disclaimer_text_withdrawal" to "Withdrawals take 1-3 business days",
            "source_sections" to listOf(mapOf("title" to "From", "items" to sources.map { transferAccount(it) })),
            "destination_sections" to listOf(mapOf("title" to "To", "items" to destinations.map { transferAccount(it) })),
        )
    }

    private fun transfer(family: SdkState.Family, body: Map<*, *>): SdkBackend.Reply = try {
        json(200, mapOf("type" to "SUCCESS", "status" to "COMPLETED", "message" to move(family, id(body["source"]), id(body["destination"]), amountOf(body["amount"]))))
    } catch (e: Refused) {
        json(200, mapOf("type" to "SUCCESS", "status" to "REJECTED", "message" to e.message))
    }

    // --- v2: withdraw ---------------------------------------------------------------------------

    private fun withdrawals(family: SdkState.Family): Map<String, Any?> {
        val help = mapOf(
            "page_help_title" to "What can you do now?",
            "page_help_text" to "If you need the money in your bank right away, contact our customer service team",
            "page_help_customer_support_label" to "contact our customer service team",
        )
        val banks = sourcePockets(family, BANK)
        if (banks.isEmpty()) return mapOf(
            "status" to "NO_LINKED_ACCOUNT",
            "page_title" to "Withdraw",
            "link_account_title" to "No linked accounts",
            "link_account_subtitle" to "Link a bank account to withdraw to it",
            "link_account_cta_text" to "Add a linked account",
        ) + help
        val wallet = wallet(family)
        return mapOf(
            "status" to "SUCCESS",
            "page_title" to "Withdraw",
            "destination_page_title" to "Withdraw to",
            "destination_selection_cta_text" to "Change",
            "selected_source_account_id" to wallet.id,
            "selected_destination_account_id" to banks.first().id,
            "cta_text" to "Withdraw",
            "disclaimer_text" to "This transfer will take 1-3 business days",
            "keypad_cta_text" to "Next",
            "help_url" to "https://help.example/withdraw",
            "source" to mapOf("sections" to listOf(mapOf(
                "title" to "From",
                "accounts" to listOf(mapOf("type" to "PREPAID_PARENT_ACCOUNT", "id" to wallet.id, "image" to wallet.image, "name" to wallet.name)),
            ))),
            "destination" to mapOf("name" to "Linked accounts", "sections" to listOf(mapOf(
                "title" to "Your linked accounts",
                "accounts" to banks.map {
                    mapOf(
                        "type" to BANK, "id" to it.id, "image" to it.image, "name" to it.name, "number" to "***${it.name.takeLast(4)}",
                        "eligible_balance" to mapOf("value" to money(wallet.get()), "currency_code" to USD),
                        "available_text" to "Available to withdraw: ${dollars(minOf(wallet.get(), MAX_WITHDRAWAL))}",
                        "status" to "ACTIVE", "is_selectable" to true,
                    )
                },
            ))),
        )
    }

    private fun withdraw(family: SdkState.Family, body: Map<*, *>): SdkBackend.Reply = try {
        val message = move(family, body["source_id"] as String, body["destination_id"] as String, amountOf(body["amount"]), MAX_WITHDRAWAL)
        json(200, mapOf("status" to "PENDING", "message" to "$message; it arrives in 1-3 business days"))
    } catch (e: Refused) {
        json(200, mapOf("status" to "REJECTED", "message" to e.message))
    }

    // --- v3: request money and its review -------------------------------------------------------

    private fun selectableAccount(pocket: Pocket): Map<String, Any?> = mapOf(
        "item_type" to "SELECTABLE_ACCOUNT",
        "id" to pocket.id,
        "type" to pocket.type,
        "metadata" to mapOf("account_id" to pocket.id),
        "balance" to amount(pocket.get()),
        "summary_screen" to mapOf("title" to pocket.name, "image" to pocket.image),
        "selection_screen" to mapOf("title" to pocket.name, "subtitle" to "Balance ${dollars(pocket.get())}", "image" to pocket.image),
        "selectable" to true,
    )

    private fun requestMoneyDetail(family: SdkState.Family): Map<String, Any?> {
        val child = family.children.firstOrNull() ?: throw IllegalArgumentException("the family has no child")
        return mapOf(
            "selected_source_id" to wallet(family).id,
            "selected_destination_id" to childPockets(child).first().id,
            "transfer" to mapOf("page_title" to "Send money", "cta_text" to "Send", "source_page_title" to "From", "destination_page_title" to "To"),
            "request" to mapOf("page_title" to "Request money", "cta_text" to "Request", "source_page_title" to "Ask", "destination_page_title" to "Into"),
            "add_note_cta_text" to "Add a note",
            "unselected_balance_text" to "Select an account",
            "keypad_page_title" to "How much?",
            "keypad_cta_text" to "Next",
            "keypad_allowed_amount" to money(MAX_REQUEST),
            "navbar_trailing_item" to mapOf("icon" to "qr_code", "deeplink" to "movemoney://scan-qr"),
            "child_card_id" to child.id.toString(),
            "source_sections" to listOf(mapOf("title" to "Parents", "items" to listOf(selectableAccount(wallet(family))))),
            "destination_sections" to family.children.map { mapOf("title" to it.firstName, "items" to childPockets(it).map(::selectableAccount)) },
        )
    }

    private fun requestMoney(family: SdkState.Family, body: Map<*, *>): SdkBackend.Reply {
        val into = pocket(family, (body["destination"] as Map<*, *>)["account_id"] as String?)
        val child = into.child ?: throw IllegalArgumentException("money is requested into a child's account")
        val value = amountOf(body["amount"]).toDouble()
        if (value <= 0.0 || value > MAX_REQUEST) {
            return json(200, mapOf("type" to "ERROR", "message" to "Requests are from $0.01 up to ${dollars(MAX_REQUEST)}"))
        }
        val request = SdkState.MoneyRequest(
            "request-${state.nextId()}", child.id, into.id.substringAfterLast('-'), value,
            (body["note"] as? Map<*, *>)?.get("message") as String?,
        )
        family.moneyRequests[request.id] = request
        return json(200, mapOf("type" to "SUCCESS", "message" to "Requested ${dollars(value)} for ${child.firstName}"))
    }

    private fun review(family: SdkState.Family, id: String, method: String, body: Map<*, *>): SdkBackend.Reply {
        val request = family.moneyRequests[id] ?: return error(404, "no such request: $id")
        val child = family.children.first { it.id == request.childId }
        val into = childPockets(child).first { it.id.endsWith("-${request.accountType}") }
        if (method == "GET") return json(200, mapOf(
            "type" to "MONEY_REQUEST",
            "image" to into.image,
            "child_name" to child.firstName,
            "child_card_id" to child.id.toString(),
            "title" to "${child.firstName} asks for ${dollars(request.amount)}",
            "subtitle" to "Into ${into.name} · ${request.status.lowercase()}",
            "note" to request.note?.let { mapOf("message" to it) },
            "secondary_cta" to mapOf("text" to "Decline", "action" to "DECLINE_REQUEST"),
            "primary_cta" to mapOf("text" to "Approve", "action" to "APPROVE_REQUEST"),
        ))
        if (request.status != "PENDING") return json(200, mapOf("type" to "FAILURE", "message" to "This request was already ${request.status.lowercase()}"))
        return try {
            val message = when (body["action"]) {
                "APPROVE_REQUEST" -> move(family, wallet(family).id, into.id, BigDecimal.valueOf(request.amount), MAX_REQUEST)
                    .also { request.status = "APPROVED" }
                "DECLINE_REQUEST" -> "Request declined".also { request.status = "DECLINED" }
                else -> throw IllegalArgumentException("unknown action: ${body["action"]}")
            }
            json(200, mapOf("type" to "SUCCESS", "message" to message))
        } catch (e: Refused) {
            json(200, mapOf("type" to "FAILURE", "message" to e.message))
        }
    }

    private fun scanQr(family: SdkState.Family, parent: SdkState.Parent) = mapOf(
        "title" to "Scan to send money to the ${parent.lastName} family",
        "url" to "https://pay.example/family/${family.id}?parent=${parent.id}",
        "cta" to "Share code",
        "cta_disclaimer" to "Anyone with this code can send money to your wallet",
    )

    // --- helpers --------------------------------------------------------------------------------

    private fun legacyId(family: SdkState.Family) = "legacy-${family.id}"

    private fun avatar(firstName: String?, lastName: String?) = mapOf("type" to "AVATAR", "first_name" to firstName, "last_name" to lastName)

    private fun id(account: Any?): String? = (account as? Map<*, *>)?.get("id") as String?

    private fun amountOf(amount: Any?): BigDecimal = BigDecimal((amount as Map<*, *>)["value"].toString())

    private fun money(value: Double): String = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString()

    private fun amount(value: Double) = mapOf("currency_code" to USD, "value" to money(value))

    private fun dollars(value: Double) = "$" + money(value)

    private fun cents(value: Double) = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toDouble()

    companion object {
        const val PREFIX = "v1/money-movement-bff/"
        const val BANK = "BANK_ACCOUNT"
        const val CARD = "EXTERNAL_FUNDING_SOURCE"
        const val USD = "USD"
        const val MAX_TRANSFER = 1000.0
        const val MAX_KEYPAD = 5000.0
        const val MAX_WITHDRAWAL = 500.0
        const val MAX_REQUEST = 200.0
        const val INSTANT_LIMIT = 250.0
        const val MIN_CARD_LOAD = 5.0
    }
}
