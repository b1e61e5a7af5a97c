/*
 * Sends a request asking the server to delete one deposit, then reads the XML reply to learn
 * whether it worked. The constructor prepares the pinner on RemoteDepositService. run() builds the
 * URL from the model's base URL and a setting, writes the account's credential fields and the
 * deposit id through XmlRequestWriter, connects and checks certificate pinning. It then hands the
 * response stream to DeleteResponseHandler, which tells the model about a Deleted element and
 * records an Error element's text. run() reports onError or onSuccess from that record, and its
 * finally block disconnects and releases the pinner that init prepared.
 */
package com.alvetec.rdcframework.network

import accounts.AccountPickerItem
import com.alvetec.rdcframework.model.DepositModel
import java.io.InputStream
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Scanner
import javax.net.ssl.HttpsURLConnection
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.Attributes
import org.xml.sax.EntityResolver
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import org.xml.sax.XMLReader
import org.xml.sax.helpers.DefaultHandler

class HeldForReviewDeleteOperation(
        val account: AccountPickerItem,
        val depositId: Long,
        val callback: RemoteDepositService.OperationCallback?
) : Runnable {

    val depositModel: DepositModel = DepositModel.getInstance()

    init {
        // run() must be executed for each constructed operation, because only its finally block
        // releases what this prepares.
        RemoteDepositService.getInstance().preparePinner() // prepare Pinner
    }

    override fun run() {
        var openedConnection: HttpURLConnection? = null
        try {
            // An invalid account stops here before any network I/O, but the finally block still
            // runs, so the pinner is still released.
            if (!account.isValid) {
                callback?.onError(Exception("Invalid state"))
                return
            }

            val writer = XmlRequestWriter.Companion

            val session = writer.createBoundary()

            // Build the URL from the base URL and the setting
            val url = String.format("%s/%s",
                    depositModel.baseUrl,
                    depositModel.getSetting("RDC_SETTING_URL_REVIEW_DELETE"))

            // Get your connection ready
            val connection = writer.openConnection(URL(url))
            // Held outside the try so the finally block can disconnect even when a later step
            // throws.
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
            // The server mode follows the model flag: "test" when isTestMode is true, otherwise
            // "prod".
            request.addField("mode", if (depositModel.isTestMode) "test" else "prod")
            request.addLongField("deposit_id", depositId)
            request.finish()

            // Get response and check if cert is pinned
            connection.connect()
            val pinner = RemoteDepositService.getInstance()
            // The cast throws ClassCastException if the URL opens a plain HTTP connection; the
            // catch below turns that into onError.
            if (!pinner.checkPinning(connection as HttpsURLConnection)) {
                callback?.onError(Exception("Certificate pinning error"))
                return
            }
            if (depositModel.isDebug) {
                val urlStr = connection.getURL().toString()
                String.format("HeldForReviewDeleteOperation: post %s", urlStr)
            }

            // Main XML parser
            val deleteHandler = DeleteResponseHandler()
            // parse() prints its own failures and records them in error unless an Error element
            // closed before the failure; the callback then gets onError.
            deleteHandler.parse(connection.getInputStream())

            // Clean up relative resources
            connection.getInputStream().close()

            // If we've got a callback, issue it
            if (callback != null) {
                // Failure depends only on an Error element or a parse failure; the HTTP status is
                // not examined here.
                if (deleteHandler.error != null) {
                    // The recorded error text becomes the exception message given to the callback.
                    callback.onError(Exception(deleteHandler.error))

                } else {
                    callback.onSuccess()
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()

            // Every exception reaches the callback here, including URL, I/O and cast failures;
            // with a null callback it is only printed.
            callback?.onError(e)

        } finally {
            // This runs after the early returns too, so no exit path leaves the connection open or
            // the pinner held.
            openedConnection?.disconnect()
            // Release Pinner
            releasePinner()
        }
    }

    private fun releasePinner() {
        // peekInstance may return null, in which case nothing is released.
        RemoteDepositService.peekInstance()?.releasePinner()
    }

    /**
     * Declared inner so endElement can use the outer operation's account and depositId when
     * reporting a deletion.
     */
    inner class DeleteResponseHandler internal constructor() : DefaultHandler() {

        internal lateinit var depositModel: DepositModel
        internal var currentElement: String? = null
        /**
         * Stays null on success; parse failures and Error elements both set it.
         */
        internal var error: String? = null
        private var buffer: StringBuilder? = null
        private lateinit var reader: XMLReader

        init {
            try {
                depositModel = DepositModel.getInstance()
                error = null
                // get a new instance and XMLReader from parser factory
                val factory = SAXParserFactory.newInstance().apply { isNamespaceAware = true }
                val parser = factory.newSAXParser()
                reader = parser.xmlReader
                reader.contentHandler = this
                // Never resolve external entities
                reader.entityResolver = EntityResolver { _, _ -> InputSource(StringReader("")) }
                buffer = StringBuilder(8192)

            } catch (e: Exception) {
                // If parser setup fails, reader stays uninitialized; parse() then throws inside
                // its own try and the failure is recorded in error.
                e.printStackTrace()

            }

        }

        /**
         * In debug mode the "\A" delimiter makes next() return the whole stream as one token. The
         * stream is closed and the text is parsed from memory. An empty body yields "", which the
         * parser rejects, and that failure lands in error.
         */
        internal fun parse(`is`: InputStream) {
            try {
                when {
                    depositModel.isDebug -> {
                        val s = Scanner(`is`, "UTF-8").useDelimiter("\\A")
                        val in2 = StringBuilder(if (s.hasNext()) s.next() else "")

                        `is`.close()
                        reader.parse(InputSource(StringReader(in2.toString())))
                    }
                    else -> reader.parse(InputSource(`is`))
                }

            } catch (e: Exception) {
                println(e.message)
                // Only the first failure is kept, so an Error element's text read before a later
                // parse failure is not overwritten.
                if (error == null) error = e.toString()

            }

        }

        // XML Parsing

        override fun characters(ch: CharArray, start: Int, length: Int) {
            // Text is collected only between an element's start and end. Text in a parent after
            // one of its children has closed is dropped, because endElement clears currentElement.
            if (currentElement != null) {
                buffer?.append(ch, start, length)

            }

        }

        @Throws(SAXException::class)
        override fun endDocument() {
        }

        @Throws(SAXException::class)
        override fun endElement(namespaceURI: String, localName: String, qName: String) {
            try {
                // Now we're looking for interesting properties
                if (localName.equals("Deleted", ignoreCase = true)) {
                    // A Deleted element updates the model whatever it contains; if an Error
                    // element also appears, run() still reports onError.
                    depositModel.onDepositDeleted(account, depositId)

                } else if (localName.equals("Error", ignoreCase = true)) {
                    error = buffer.toString()

                }

            } catch (e: Exception) {
                e.printStackTrace()

            }

            // Clearing both here means only leaf text reaches the next endElement.
            currentElement = null
            buffer?.setLength(0)
        }

        @Throws(SAXException::class)
        override fun startDocument() {
            currentElement = null
            buffer?.setLength(0)

        }

        @Throws(SAXException::class)
        override fun startElement(namespaceURI: String, localName: String, qName: String, atts: Attributes) {
            // set ball rolling
            currentElement = localName
            buffer?.setLength(0)

        }

    }

}
