// Stand-in for the bank's scheduled-transfer service (part of BankStandIn): each user's scheduled
// (recurring) transfers and intra-FI recipients, in memory. Each answer works out from `today` how
// far a transfer has run: its last and next run dates and the runs left.
package com.banking.stub

import com.google.gson.Gson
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

    fun route(method: String, path: String, authorization: String?): Pair<Int, String>? {
        if ("$method $path" != "GET /v1/transfers/scheduled") return null
        val user = bank.login.sessions[authorization?.removePrefix("Bearer ").orEmpty()] ?: return 401 to bank.error("not signed in")
        return 200 to Gson().toJson(mapOf(
            "subscriptions" to scheduled[user].orEmpty().map(::subscription),
            "recipients" to recipients[user].orEmpty().map { mapOf("id" to it.id, "intraFIRecipientName" to it.name, "accountType" to it.accountType) },
        ))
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
}
