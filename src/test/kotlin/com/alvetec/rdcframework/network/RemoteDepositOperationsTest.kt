/*
 * Exercises the deposit service's commit, history and delete-held operations against a local HTTPS
 * server that mimics the deposit server. The dispatcher reads each multipart form and refuses
 * requests that lack a member or a 32-character MAC. It keeps a per-member store: commits add to
 * it, history queries list it, and held deposits can be removed from it. Each operation runs
 * through call, which waits for the service's callback and then idles the main looper so model
 * updates are visible to the checks.
 */
package com.alvetec.rdcframework.network

import accounts.AccountPickerItem
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alvetec.rdcframework.model.DepositModel
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

@RunWith(RobolectricTestRunner::class)
class RemoteDepositOperationsTest {
    private val server = MockWebServer()
    private val model = DepositModel.getInstance()
    private val service = RemoteDepositService.getInstance()
    private val account = AccountPickerItem().apply {
        requestor = "bank"; session = "s1"; timestamp = 1_700_000_000L; routing = "123456789"
        member = "m1"; accountNumber = "4711"; mac = "0123456789abcdef0123456789abcdef"; title = "Checking"
    }

    /** The deposit server's store, per member: each deposit as its fields. */
    private val stored = mutableMapOf<String, MutableList<MutableMap<String, String>>>()
    /**
     * The form fields of the most recent request, kept for checks after a commit.
     */
    private var lastFields: Map<String, String> = emptyMap()
    /**
     * Deposit ids are handed out from 100 upward, so the first commit in a test gets id 100.
     */
    private var nextId = 100L

    /** Answers as the deposit server does, from the request's form fields and the store. */
    private val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            // The multipart boundary is taken from the Content-Type header; for example,
            // multipart/form-data; boundary=xyz gives xyz.
            val boundary = request.getHeader("Content-Type")!!.substringAfter("boundary=")
            val fields = mutableMapOf<String, String>()
            MultipartReader(request.body, boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"]!!
                    val name = disposition.substringAfter("name=\"").substringBefore("\"")
                    // File parts are recorded only by their size, so a 300-byte front image
                    // becomes "300 bytes"; other parts keep their text.
                    fields[name] = if ("filename=" in disposition) "${part.body.readByteArray().size} bytes" else part.body.readUtf8()
                }
            }
            lastFields = fields
            val member = fields["member"]
            // This check runs for every path before the path is even looked at.
            if (member.isNullOrEmpty() || fields["MAC"]?.length != 32) return xml("<Response><Error>Not authorized</Error></Response>")
            val deposits = stored.getOrPut(member) { mutableListOf() }
            return when (request.path) {
                "/DepositCommit" -> {
                    val count = fields["items"]!!.toInt()
                    // A commit is complete only when each item from 0 to items-1 has a positive
                    // amount and both a front and a back part; a missing amount counts as 0.
                    val complete = (0 until count).all {
                        (fields["item${it}_amount"]?.toDouble() ?: 0.0) > 0.0 &&
                            fields.containsKey("item${it}_front") && fields.containsKey("item${it}_back")
                    }
                    if (count == 0 || !complete) return xml("<Response><Error>Each check needs an amount and both images</Error></Response>")
                    val amount = fields["amount"]!!.toDouble()
                    // Totals above 1000 are held for review and the rest are accepted, so 1500.00
                    // would be held and 125.50 accepted.
                    val deposit = mutableMapOf("Deposit_ID" to (nextId++).toString(),
                        "Deposit_Status" to if (amount > 1000) "Held for Review" else "Accepted",
                        "Account_Number" to fields["account"]!!, "Items" to count.toString(),
                        "Amount" to fields["amount"]!!, "Memo" to fields["memo"]!!)
                    deposits.add(deposit)
                    // The answer echoes the new deposit's id and status as XML elements.
                    xml("<Response><Deposit_ID>${deposit["Deposit_ID"]}</Deposit_ID><Deposit_Status>${deposit["Deposit_Status"]}</Deposit_Status></Response>")
                }
                "/HistoryAuditQuery" -> xml("<Response>" + deposits.joinToString("") { d ->
                    "<Deposit>" + d.entries.joinToString("") { "<${it.key}>${it.value}</${it.key}>" } + "</Deposit>"
                } + "</Response>")
                "/HeldForReviewDelete" -> {
                    // Deletion matches the deposit_id field against the stored ids as text, and
                    // only removes a deposit that is still held for review.
                    val deposit = deposits.firstOrNull { it["Deposit_ID"] == fields["deposit_id"] }
                    if (deposit == null || deposit["Deposit_Status"] != "Held for Review") {
                        xml("<Response><Error>No deposit held for review with this id</Error></Response>")
                    } else {
                        deposits.remove(deposit)
                        xml("<Response><Deleted>${fields["deposit_id"]}</Deleted></Response>")
                    }
                }
                else -> MockResponse().setResponseCode(404)
            }
        }

        // Builds the XML answers, marked with a text/xml content type.
        private fun xml(body: String) = MockResponse().setHeader("Content-Type", "text/xml").setBody(body)
    }

    @Before
    fun setUp() {
        // The server is started first, so its host name is known for the certificate, and then
        // switched to HTTPS.
        server.start()
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName(server.hostName).build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        // The same certificate is trusted by HttpsURLConnection's default socket factory, so the
        // service's connections accept the local server.
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build().sslSocketFactory())
        server.dispatcher = dispatcher
        // The base URL loses its trailing slash so that paths the service appends, such as
        // /DepositCommit, match the dispatcher's keys exactly; the last argument puts the model in
        // test mode, which is sent as mode=test.
        model.initialize(ApplicationProvider.getApplicationContext(), server.url("/").toString().trimEnd('/'), true)
        model.setDepositAccounts(listOf(account))
        model.selectAccount(0)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** Runs one request and waits for it; the error it reported, or null. */
    private fun call(operation: (RemoteDepositService.OperationCallback) -> Unit): Exception? {
        // Either callback releases this single count.
        val done = CountDownLatch(1)
        var failure: Exception? = null
        operation(object : RemoteDepositService.OperationCallback {
            override fun onSuccess() = done.countDown()

            override fun onError(error: Exception) {
                failure = error
                done.countDown()
            }
        })
        // A callback must arrive within 20 seconds or the test fails; idling afterwards runs
        // whatever the service posted to the main looper.
        assertTrue(done.await(20, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
        return failure
    }

    /**
     * Places a deposit straight into member m1's store, as if committed earlier, with a release
     * timestamp that the history must turn into a non-empty date.
     */
    private fun seed(id: Long, status: String, amount: String) {
        stored.getOrPut("m1") { mutableListOf() }.add(mutableMapOf("Deposit_ID" to id.toString(),
            "Deposit_Status" to status, "Account_Number" to "4711", "Items" to "1", "Amount" to amount,
            "Memo" to "memo $id", "Release_Timestamp_UTC" to "1700000000.5"))
    }

    @Test
    fun commitSendsItemsAndMemoThenReportsTheDeposit() {
        val deposit = model.depositFor(account).value!!
        val item = deposit.items!![0]
        model.updateAmount(deposit, item, 125.5)
        model.setImage(deposit, item, true, ByteArray(300))
        // no back image: the server refuses
        val refused = call { service.commitDeposit(deposit, "rent", it) }
        // The server's error text comes back as the message of the reported exception.
        assertEquals("Each check needs an amount and both images", refused!!.message)

        model.setImage(deposit, item, false, ByteArray(200))
        assertNull(call { service.commitDeposit(deposit, "rent", it) })
        assertEquals("rent", lastFields["memo"])
        // The amount 125.5 goes out with two decimals, and each image goes out as its byte count.
        assertEquals("125.50", lastFields["amount"])
        assertEquals("300 bytes", lastFields["item0_front"])
        assertEquals("200 bytes", lastFields["item0_back"])
        assertEquals("test", lastFields["mode"])

        // The service announces a completed commit by broadcast; the last broadcast with that
        // action carries the server's id, the amount, the status and the account number.
        val sent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).broadcastIntents
            .last { it.action == DepositModel.ACTION_COMMIT_COMPLETE }
        assertEquals(100L, sent.getLongExtra("depositId", 0))
        assertEquals(125.5, sent.getDoubleExtra("depositAmount", 0.0), 0.0)
        assertEquals("Accepted", sent.getStringExtra("depositDisposition"))
        assertEquals("4711", sent.getStringExtra("depositAccount"))
        // the account starts a fresh deposit
        assertEquals(0.0, model.depositFor(account).value!!.amount, 0.0)
    }

    @Test
    fun historyQueryListsTheDepositsAndCountsTheHeld() {
        seed(7, "Held for Review", "1500.00")
        seed(8, "Accepted", "40.25")
        assertNull(call { service.refresh(it) })

        val history = model.historyFor(account).value!!
        // History keeps the server's order, and the amount, memo and item count are parsed from
        // the text fields.
        assertEquals(listOf(7L, 8L), history.map { it.depositId })
        assertEquals(listOf("Held for Review", "Accepted"), history.map { it.status })
        assertEquals(40.25, history[1].amount, 0.0)
        assertEquals("memo 8", history[1].memo)
        assertEquals(1, history[1].items)
        assertTrue(history[0].releaseDate!!.isNotEmpty())
        // Of the two seeded deposits only id 7 is held, so the count is 1.
        assertEquals(1, model.heldForReviewCount.value)
    }

    @Test
    fun deletingAHeldDepositRemovesIt() {
        seed(7, "Held for Review", "1500.00")
        seed(8, "Accepted", "40.25")
        // The history is loaded first, so the model's list holds both deposits before the delete.
        assertNull(call { service.refresh(it) })

        assertNull(call { service.removeHeldForReview(account, 7, it) })
        // After a successful delete, deposit 7 is gone from both the model's history and the
        // server's store.
        assertEquals(listOf(8L), model.historyFor(account).value!!.map { it.depositId })
        assertEquals(listOf("8"), stored["m1"]!!.map { it["Deposit_ID"] })

        // an accepted deposit can't be deleted
        assertEquals("No deposit held for review with this id", call { service.removeHeldForReview(account, 8, it) }!!.message)
        // A refused delete leaves the model's history as it was.
        assertEquals(listOf(8L), model.historyFor(account).value!!.map { it.depositId })
    }
}
