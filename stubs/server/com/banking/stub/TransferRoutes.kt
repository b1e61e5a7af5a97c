// Stand-in for the bank's transfer service (part of BankStandIn): each user's scheduled (recurring)
// transfers and intra-FI recipients, in memory. Each answer works out from `today` how far a transfer
// has run: its last and next run dates and the runs left. An immediate transfer moves the amount between
// two of the user's accounts (`home.accounts`), with the bank's fee.
package com.banking.stub

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap

class TransferRoutes(private val bank: BankStandIn) {
    /**
     * [frequency]: ONETIME, DAILY, WEEKLY, BIWEEKLY, EVERY4WEEKS, EVERY8WEEKS (on [start]'s weekday) or
     * MONTHLY (on [daysOfMonth]); it ends after [endDate], after [runs] transfers, or never. It goes to
     * the account [to] or the recipient [recipientId].
     */
    class Scheduled(
        val id: String, val from: String, val to: String?, val amount: String, val frequency: String, val start: LocalDate,
        val daysOfMonth: List<Int> = listOf(start.dayOfMonth), val endDate: LocalDate? = null, val runs: Int? = null,
        val memo: String? = null, val recipientId: String? = null,
    )

    class Recipient(val id: String, val name: String, val accountType: String = "CHECKING")

    /** By user key ("fiId/username"). */
    val scheduled = ConcurrentHashMap<String, MutableList<Scheduled>>()
    val recipients = ConcurrentHashMap<String, MutableList<Recipient>>()
    @Volatile var today: LocalDate = LocalDate.now()
    /** What the bank charges for each transfer, taken from the from-account with the amount; 0: none. */
    @Volatile var fee: Double = 0.0

    fun route(method: String, path: String, authorization: String?, body: String): Pair<Int, String>? {
        if ("$method $path" !in setOf("GET /v1/transfers/scheduled", "GET /v1/epoxy/transfers/fee", "POST /v1/epoxy/transfers")) return null
        val user = bank.login.sessions[authorization?.removePrefix("Bearer ").orEmpty()] ?: return 401 to bank.error("not signed in")
        return when (path) {
            "/v1/epoxy/transfers/fee" -> 200 to Gson().toJson(mapOf("fee" to fee.takeIf { it > 0 }?.let { "$%.2f".format(it) }))
            "/v1/epoxy/transfers" -> transfer(user, body)
            else -> 200 to Gson().toJson(mapOf(
                "subscriptions" to scheduled[user].orEmpty().map(::subscription),
                "recipients" to recipients[user].orEmpty().map { mapOf("id" to it.id, "intraFIRecipientName" to it.name, "accountType" to it.accountType) },
            ))
        }
    }

    /** Moves the amount from one of [user]'s accounts to another; paying a loan lowers what is owed (its balance). */
    private fun transfer(user: String, body: String): Pair<Int, String> {
        val request = JsonParser.parseString(body).asJsonObject
        val list = bank.home.accounts.getOrPut(user) { mutableListOf() }
        return synchronized(list) {
            fun account(name: String) = list.firstOrNull { it.id == request.get(name)?.asString }
            val from = account("fromAccountId")
            val to = account("toAccountId")
            val amount = request.get("amount")?.asString?.toDoubleOrNull()
            when {
                from == null || to == null || from === to -> bank.userError(403, "TRANSFER_ACCOUNT", "Transfers go between two of your own accounts.")
                amount == null || amount <= 0 -> bank.userError(400, "TRANSFER_AMOUNT", "Enter an amount above zero.")
                amount + fee > from.availableBalance ->
                    bank.userError(400, "TRANSFER_FUNDS", "The amount is more than the available balance of ${from.nickname ?: from.description}.")
                else -> {
                    from.balance -= amount + fee
                    from.availableBalance -= amount + fee
                    val paid = if (to.accountType in LOANS) -amount else amount
                    to.balance += paid
                    to.availableBalance += paid
                    200 to Gson().toJson(mapOf("fromBalance" to from.balance, "toBalance" to to.balance))
                }
            }
        }
    }

    private fun weeks(s: Scheduled) = mapOf("WEEKLY" to 1L, "BIWEEKLY" to 2L, "EVERY4WEEKS" to 4L, "EVERY8WEEKS" to 8L)[s.frequency]

    /** The dates it runs on, in order, until it ends. */
    private fun runDates(s: Scheduled): Sequence<LocalDate> {
        val weeks = weeks(s)
        val dates = when {
            s.frequency == "ONETIME" -> sequenceOf(s.start)
            s.frequency == "DAILY" -> generateSequence(s.start) { it.plusDays(1) }
            weeks != null -> generateSequence(s.start) { it.plusWeeks(weeks) }
            else -> generateSequence(s.start.withDayOfMonth(1)) { it.plusMonths(1) }
                .flatMap { month -> s.daysOfMonth.sorted().map { month.withDayOfMonth(minOf(it, month.lengthOfMonth())) } }
                .filter { !it.isBefore(s.start) }
        }
        val inTime = dates.takeWhile { s.endDate == null || !it.isAfter(s.endDate) }
        return s.runs?.let { inTime.take(it) } ?: inTime
    }

    private fun subscription(s: Scheduled): Map<String, Any?> {
        val done = runDates(s).takeWhile { !it.isAfter(today) }.toList()
        val next = runDates(s).firstOrNull { it.isAfter(today) }
        val conditions = mutableMapOf(
            "FREQUENCY" to s.frequency, "STARTDATE" to format(s.start),
            "LIFETYPE" to if (s.endDate != null) "ENDDATE" else if (s.runs != null) "NUMBEROFEXECUTIONS" else "NOENDDATE",
        )
        s.endDate?.let { conditions["ENDDATE"] = format(it) }
        s.runs?.let { conditions["NUMBEROFEXECUTIONS"] = it.toString() }
        if (weeks(s) != null) conditions["DAYOFWEEK"] = s.start.dayOfWeek.name
        if (s.frequency == "MONTHLY") conditions["DAYSOFMONTH"] = s.daysOfMonth.joinToString(",")
        val attributes = mapOf("FROMACCT" to s.from, "TOACCT" to s.to, "RECIPIENTID" to s.recipientId, "TXNAMOUNT" to s.amount, "MEMO" to s.memo)
        return mapOf(
            "id" to s.id, "subscriptionActions" to listOf(mapOf("attributes" to attributes.filterValues { it != null })),
            "eventConditions" to conditions,
            "fulfillment" to mapOf(
                "nextDate" to next?.let(::format), "lastRunDate" to done.lastOrNull()?.let(::format),
                "remainingRuns" to s.runs?.let { (it - done.size).toString() },
            ),
        )
    }

    private fun format(date: LocalDate) = date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))

    companion object {
        /** The account types whose balance is what the user owes. */
        private val LOANS = setOf("LOAN", "MORTGAGE", "LINE_OF_CREDIT", "CREDIT_CARD")
    }
}
