// Part of the bank stand-in (BankStandIn): out-of-band confirmation of approvals. In memory: the
// approvals waiting for confirmation with the user's phone numbers, the code last sent to one of
// them, and the user's security-code token (a time-window code from a per-approval secret).
package com.banking.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

class ApprovalRoutes {
    class Approval(val phones: List<String>, val hasToken: Boolean, val tokenSecret: String = "secret") {
        @Volatile var sentCode: String? = null
        @Volatile var sentTo: String? = null
        @Volatile var status = "PENDING"
    }

    val approvals = ConcurrentHashMap<String, Approval>()
    private val gson = Gson()
    private val random = SecureRandom()

    /** The code the token shows now (it changes every 30 seconds). */
    fun tokenCode(approval: Approval, now: Long = System.currentTimeMillis()) =
        "%06d".format(Math.floorMod((approval.tokenSecret + now / 30_000).hashCode(), 1_000_000))

    private fun contact(protocol: String, index: Int, phone: String) =
        mapOf("protocol" to protocol, "idType" to "phone-$index", "contactInfo" to "***-***-" + phone.takeLast(4))

    /** The answer to [method] [path], or null when the path is not the approvals'. */
    fun route(method: String, path: String, body: String): Pair<Int, String>? {
        val match = Regex("/v1/approvals/([^/]+)/(oob/destinations|oob|confirm)").matchEntire(path) ?: return null
        val approval = approvals[match.groupValues[1]] ?: return 404 to error("no such approval")
        val json = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        fun str(name: String) = json.get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        return when ("$method ${match.groupValues[2]}") {
            "GET oob/destinations" -> {
                val shown = approval.phones.map { "***-***-" + it.takeLast(4) }
                200 to gson.toJson(mapOf(
                    "displayNumberList" to shown,
                    "smsMap" to approval.phones.withIndex().associate { (i, p) -> shown[i] to contact("SMS", i, p) },
                    "callMap" to approval.phones.withIndex().associate { (i, p) -> shown[i] to contact("VOICE", i, p) },
                    "vipToken" to if (approval.hasToken) mapOf("protocol" to "TOKEN", "idType" to "token", "contactInfo" to "") else null,
                ))
            }
            "POST oob" -> {
                if (approval.phones.indices.none { "phone-$it" == str("idType") }) return 400 to error("unknown destination")
                approval.sentTo = str("idType")
                approval.sentCode = (1..6).joinToString("") { random.nextInt(10).toString() }
                200 to "{}"
            }
            "POST confirm" -> {
                val valid = if (str("protocol") == "TOKEN") approval.hasToken && str("code") == tokenCode(approval)
                else str("destinationId") == approval.sentTo && str("code") == approval.sentCode
                if (!valid) return 400 to error("wrong code")
                approval.status = "CONFIRMED"
                200 to gson.toJson(mapOf("status" to approval.status))
            }
            else -> 405 to error("method not allowed")
        }
    }

    private fun error(message: String) = gson.toJson(mapOf("message" to message))
}
