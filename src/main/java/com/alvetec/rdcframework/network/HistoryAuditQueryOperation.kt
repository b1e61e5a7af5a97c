/*
 * Fetches the deposit history for the model's selected account and loads it into the model. run()
 * posts the account's credential fields to a URL built from the base URL and a setting, checks
 * certificate pinning, and parses the reply with HistoryQueryResponseHandler. The handler builds
 * one DepositRecord per Deposit element, fills it from the leaf elements and counts statuses of
 * "Held for Review". At document end it pushes the list and the count to the model. An Error
 * element's text, or any thrown parse failure, makes run() call onError, and the finally block
 * always disconnects and releases the pinner prepared in init.
 */
package com.alvetec.rdcframework.network

import com.alvetec.rdcframework.model.DepositModel
import deposits.DepositRecord
import java.io.InputStream
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Scanner
import javax.net.ssl.HttpsURLConnection
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.Attributes
import org.xml.sax.EntityResolver
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import org.xml.sax.XMLReader
import org.xml.sax.helpers.DefaultHandler

class HistoryAuditQueryOperation(val callback: RemoteDepositService.OperationCallback?) : Runnable {
    val depositModel: DepositModel = DepositModel.getInstance()

    init {
        RemoteDepositService.getInstance().preparePinner() // prepare Pinner

    }

    override fun run() {
        var openedConnection: HttpURLConnection? = null
        try {
            // Sanity checks
            val account = depositModel.selectedAccount.value ?: return

            if (!account.isValid) {
                callback?.onError(Exception("Invalid state"))
                return
            }

            // Helper to send my XMLRequestWriter
            val writer = XmlRequestWriter.Companion

            val session = writer.createBoundary()

            // Build the URL from the base URL and the setting
            val url = String.format("%s/%s",
                    depositModel.baseUrl,
                    depositModel.getSetting("RDC_SETTING_URL_HISTORY_QUERY"))

            // Get your connection ready
            val connection = writer.openConnection(URL(url))
            openedConnection = connection
            connection.setRequestProperty("Content-Type", writer.contentType(session))
            val os = connection.getOutputStream()

            // Compose XmlRequestWriter
            val request = XmlRequestWriter(os, session)
            request.addField("requestor", account.requestor)
            request.addField("session", account.session)
            request.addField("timestamp", account.timestamp.toString())
            request.addField("routing", account.routing)
            request.addField("member", account.member)
            request.addField("account", account.accountNumber)
            request.addField("MAC", account.mac)
            request.addField("mode", if (depositModel.isTestMode) "test" else "prod")
            request.finish()

            // Get response and check if cert is pinned
            connection.connect()
            val pinner = RemoteDepositService.getInstance()
            // A non-HTTPS connection makes this cast throw, and the catch below reports it through
            // onError.
            if (!pinner.checkPinning(connection as HttpsURLConnection)) {
                callback?.onError(Exception("Certificate pinning error"))
                return
            }
            if (depositModel.isDebug) {
                val urlStr = connection.getURL().toString()
                String.format("HistoryAuditQueryOperation: post %s", urlStr)
            }

            // Main XML parser
            val historyQueryResponseHandler = HistoryQueryResponseHandler()
            // Parse failures propagate to the catch below, which reports onError.
            historyQueryResponseHandler.parse(connection.getInputStream())

            // Clean up relative resources
            connection.getInputStream().close()

            // If we've got a callback, issue it
            if (callback != null) {
                // Only an Error element sets this; parse failures arrive as exceptions instead.
                if (historyQueryResponseHandler.error != null) {
                    callback.onError(Exception(historyQueryResponseHandler.error))

                } else {
                    callback.onSuccess()
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()

            callback?.onError(e)

        } finally {
            openedConnection?.disconnect()
            // Release Pinner
            RemoteDepositService.peekInstance()?.releasePinner()
        }

    }

    /**
     * Not inner, so it reads the selected account from the model itself rather than from the
     * operation.
     */
    internal class HistoryQueryResponseHandler : DefaultHandler() {

        lateinit var depositModel: DepositModel
        /**
         * Each Deposit end tag appends the current record. The whole list goes to the model in
         * endDocument.
         */
        var history: MutableList<DepositRecord> = ArrayList()
        var currentDeposit: DepositRecord? = null
        var currentElement: String? = null
        var error: String? = null
        /**
         * Incremented on every Deposit_Status whose text is exactly "Held for Review"
         * (case-sensitive), so a Deposit with two such status elements counts twice.
         */
        var heldCount = 0
        lateinit var dateFormat: SimpleDateFormat
        lateinit var calendar: Calendar
        private var buffer: StringBuilder? = null
        private lateinit var reader: XMLReader

        init {
            try {
                depositModel = DepositModel.getInstance()
                // get a new instance and XMLReader from parser factory
                val factory = SAXParserFactory.newInstance().apply { isNamespaceAware = true }
                val parser = factory.newSAXParser()
                reader = parser.xmlReader
                reader.contentHandler = this
                // Never resolve external entities
                reader.entityResolver = EntityResolver { _, _ -> InputSource(StringReader("")) }
                buffer = StringBuilder(8192)

                calendar = Calendar.getInstance(Locale.getDefault())
                // The pattern gives a 12-hour clock with an AM/PM marker. Locale.US fixes the
                // marker text, while the time zone is the default one.
                dateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
                heldCount = 0

            } catch (e: Exception) {
                // If setup fails, the lateinit fields stay unset. The first access in parse() then
                // throws, and that is rethrown to run().
                e.printStackTrace()

            }

        }

        /**
         * The debug branch reads the whole stream into memory with the "\A" delimiter and closes
         * it before parsing the text.
         */
        fun parse(`is`: InputStream) {
            try {
                if (depositModel.isDebug) {
                    val s = Scanner(`is`, "UTF-8").useDelimiter("\\A")
                    val in2 = StringBuilder(if (s.hasNext()) s.next() else "")

                    `is`.close()
                    reader.parse(InputSource(StringReader(in2.toString())))

                } else {
                    reader.parse(InputSource(`is`))
                }

            } catch (e: Exception) {
                println(e.message)
                // Rethrowing lets run()'s catch report the failure through onError; this handler
                // keeps no error text for parse failures.
                throw e

            }

        }

        override fun characters(ch: CharArray, start: Int, length: Int) {
            if (currentElement != null) {
                buffer?.append(ch, start, length)

            }

        }

        @Throws(SAXException::class)
        override fun endDocument() {
            // Reached only when the parser gets to the end of the document, so the model receives
            // the list and count together.
            depositModel.updateHistory(history)
            depositModel.heldForReviewCount.postValue(heldCount)
        }

        @Throws(SAXException::class)
        override fun endElement(namespaceURI: String, localName: String, qName: String) {
            try {
                if (localName.equals("Deposit", ignoreCase = true)) {
                    // Appended before the field checks below, which do nothing for Deposit itself
                    // because it is not one of the leaf names.
                    currentDeposit?.let { history.add(it) }
                }

                // Leaf fields need currentElement, which is null on a parent's end tag once a
                // child has closed. An Error element is recorded whether or not a Deposit has
                // started.
                if (currentElement != null && (currentDeposit != null || localName.equals("Error", ignoreCase = true))) {
                    when {
                        // Any conversion failure, such as toLong on non-numeric text, is caught
                        // below. It leaves that one field unset and parsing carries on.
                        localName.equals("Deposit_ID", ignoreCase = true) -> currentDeposit!!.depositId = buffer.toString().toLong()

                        localName.equals("Deposit_Status", ignoreCase = true) -> {
                            currentDeposit!!.status = buffer.toString()
                            if (currentDeposit!!.status == "Held for Review") {
                                heldCount++
                            }
                        }
                        localName.equals("Account_Number", ignoreCase = true) -> currentDeposit!!.accountNumber = buffer.toString()

                        localName.equals("Items", ignoreCase = true) -> currentDeposit!!.items = Integer.parseInt(buffer.toString())

                        localName.equals("Amount", ignoreCase = true) -> currentDeposit!!.amount = java.lang.Double.parseDouble(buffer.toString())

                        // An empty timestamp leaves the date unset rather than failing the parse.
                        localName.equals("Release_Timestamp_UTC", ignoreCase = true) -> if ((buffer?.length ?: 0) > 0) {
                            // Seconds are parsed as a double and truncated before scaling:
                            // "1700000000.7" becomes 1700000000, then 1700000000000 ms.
                            calendar.timeInMillis = java.lang.Double.parseDouble(buffer.toString()).toLong() * 1000
                            currentDeposit!!.releaseDate = dateFormat.format(calendar.time)
                        }

                        localName.equals("Admin_Release_Timestamp_UTC", ignoreCase = true) -> if ((buffer?.length ?: 0) > 0) {
                            calendar.timeInMillis = java.lang.Double.parseDouble(buffer.toString()).toLong() * 1000
                            currentDeposit!!.adminReleaseDate = dateFormat.format(calendar.time)
                        }

                        localName.equals("Memo", ignoreCase = true) -> currentDeposit!!.memo = buffer.toString()

                        localName.equals("Notes", ignoreCase = true) -> currentDeposit!!.notes = buffer.toString()

                        // Reachable without a current deposit, because the condition above lets
                        // Error through on its own.
                        localName.equals("Error", ignoreCase = true) -> error = buffer.toString()
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()

            }

            currentElement = null
            buffer!!.setLength(0)
        }

        @Throws(SAXException::class)
        override fun startDocument() {
            currentElement = null
            buffer?.setLength(0)
        }

        @Throws(SAXException::class)
        override fun startElement(namespaceURI: String, localName: String, qName: String, atts: Attributes) {
            // This start check is case-sensitive while endElement ignores case, so a "deposit" tag
            // would end without a new record being created here.
            if (localName == "Deposit") {
                val acc = depositModel.selectedAccount.value
                if (acc != null) {
                    val accNum = acc.member
                    if (accNum != null) {
                        // A record is created only when a selected account with a non-null member
                        // exists; the member value seeds the record.
                        currentDeposit = DepositRecord(accNum)
                    }
                }
            }
            // Set on every start so characters() collects this element's text into the freshly
            // cleared buffer.
            currentElement = localName
            buffer?.setLength(0)
        }

    }
}
