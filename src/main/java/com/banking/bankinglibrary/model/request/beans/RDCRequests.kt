/*
 * Holds the remote-deposit requests: a GET for one session's deposits, and POSTs to the global
 * log. GlobalLogInfoObj builds its body from fields(). RDCGlobalLogInfoObj adds the deposit's
 * details to those fields, so both log requests go to the same path with the same body plus one
 * extra key.
 */
package com.banking.bankinglibrary.model.request.beans

import com.google.gson.Gson
import java.net.URLEncoder

/** Request 1302: the deposits of the RDC session (RDCTransactionDataContainer). */
class RDCTransactionInfoObj : BaseInfoObj(1302) {
    private var rdcSessionId: String? = null

    fun setRDCSessionId(rdcSessionId: String?) { this.rdcSessionId = rdcSessionId }

    /**
     * A session id that was never set is sent as an empty sessionId. URL-encoding stops spaces or
     * & in the id from breaking the query.
     */
    override fun getPath() = "v1/rdc/transactions?sessionId=" + URLEncoder.encode(rdcSessionId.orEmpty(), "UTF-8")
}

/** Request 1303: one entry of the bank's global log (a feature's event or error). */
open class GlobalLogInfoObj : BaseInfoObj(1303) {
    override val method = "POST"
    var featureName: String? = null
        private set
    private var eventId: String? = null
    /**
     * Defaults to false, so an entry sent without setSuccess is logged as a failure.
     */
    private var success = false
    private var message: String? = null

    fun setFeatureName(featureName: String?) { this.featureName = featureName }
    fun setEventId(eventId: String?) { this.eventId = eventId }
    fun setSuccess(success: Boolean) { this.success = success }
    fun setMessage(message: String?) { this.message = message }

    /**
     * Open so a subclass can add keys; getBody serializes whatever this returns.
     */
    protected open fun fields(): Map<String, Any?> =
        mapOf("featureName" to featureName, "eventId" to eventId, "success" to success, "message" to message)

    override fun getPath() = "v1/logs/global"
    override fun getBody(): String = Gson().toJson(fields())
}

/** What a check-deposit log entry tells of the deposit. */
data class RDCEvent(
    val amount: Double? = null,
    val depositType: String? = null,
    val accountNumber: String? = null,
    val accountType: String? = null,
    val mobileDepositServiceCode: String? = null,
    val depositStatusResult: String? = null,
    val status: String? = null,
)

class RDCGlobalLogInfoObj(private val rdcEvent: RDCEvent) : GlobalLogInfoObj() {
    /**
     * Map plus adds an rdcEvent entry, which Gson writes as a nested object of the deposit's
     * fields.
     */
    override fun fields() = super.fields() + ("rdcEvent" to rdcEvent)
}
