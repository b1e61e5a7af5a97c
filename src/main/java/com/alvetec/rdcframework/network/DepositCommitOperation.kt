/*
 * Sends a deposit as a multipart request built by XmlRequestWriter, then reads the server's flat
 * XML answer. Constructing the operation prepares the service's pinner, and run releases it in
 * finally on every exit. An invalid account, a failed pinning check, an Error element or any
 * thrown exception leads to onError and leaves the deposit in place. A clean answer sets the
 * deposit id, broadcasts the result, gives the account a fresh deposit and calls onSuccess.
 */
package com.alvetec.rdcframework.network

import android.content.Intent
import com.alvetec.rdcframework.model.Deposit
import com.alvetec.rdcframework.model.DepositModel
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Sends a deposit with each item's amount and images, and the memo, to the deposit server. On the
 * server's answer the host hears of the deposit by the CommitComplete broadcast, and the account
 * starts a fresh deposit.
 */
class DepositCommitOperation(
        val deposit: Deposit,
        val memo: String?,
        val callback: RemoteDepositService.OperationCallback?
) : Runnable {

    val depositModel: DepositModel = DepositModel.getInstance()

    init {
        RemoteDepositService.getInstance().preparePinner()
    }

    override fun run() {
        var openedConnection: HttpURLConnection? = null
        try {
            val account = deposit.account
            if (!account.isValid) {
                callback?.onError(Exception("Invalid state"))
                return
            }
            val writer = XmlRequestWriter.Companion
            val session = writer.createBoundary()
            // The base URL and the commit path joined by a slash, for example the base followed by
            // "/DepositCommit" with the default setting.
            val url = String.format("%s/%s", depositModel.baseUrl, depositModel.getSetting("RDC_SETTING_URL_COMMIT"))
            val connection = writer.openConnection(URL(url))
            openedConnection = connection
            connection.setRequestProperty("Content-Type", writer.contentType(session))
            val request = XmlRequestWriter(connection.getOutputStream(), session)
            request.addField("requestor", account.requestor)
            request.addField("session", account.session)
            request.addField("timestamp", account.timestamp.toString())
            request.addField("routing", account.routing)
            request.addField("member", account.member)
            request.addField("account", account.accountNumber)
            request.addField("MAC", account.mac)
            request.addField("mode", if (depositModel.isTestMode) "test" else "prod")
            // Locale.US fixes the decimal point, so 12.5 becomes "12.50" on any device locale; the
            // total is the sum of the checks' amounts.
            request.addField("amount", String.format(java.util.Locale.US, "%.2f", deposit.amount))
            request.addField("memo", memo ?: "")
            val items = deposit.items ?: emptyList()
            request.addField("items", items.size.toString())
            items.forEachIndexed { i, item ->
                request.addField("item${i}_amount", String.format(java.util.Locale.US, "%.2f", item.amount))
                // A side without an image sends no file part, while the items count still includes
                // that check.
                item.frontImage?.let { request.addFile("item${i}_front", "front$i.jpg", "image/jpeg", it) }
                item.backImage?.let { request.addFile("item${i}_back", "back$i.jpg", "image/jpeg", it) }
            }
            request.finish()

            connection.connect()
            // The cast throws for a non-HTTPS URL, and the catch turns that into onError.
            if (!RemoteDepositService.getInstance().checkPinning(connection as HttpsURLConnection)) {
                callback?.onError(Exception("Certificate pinning error"))
                return
            }
            val handler = CommitResponseHandler()
            // The whole body is read as UTF-8 before parsing, and use closes the stream.
            connection.inputStream.use { handler.parse(it.readBytes().toString(Charsets.UTF_8)) }

            if (handler.error != null) {
                callback?.onError(Exception(handler.error))
                return
            }
            // A missing or non-numeric Deposit_ID leaves the id at 0.
            deposit.id = handler.depositId
            depositModel.broadcast(Intent(DepositModel.ACTION_COMMIT_COMPLETE)
                    .putExtra("depositAccount", account.accountNumber)
                    .putExtra("depositAmount", deposit.amount)
                    .putExtra("depositDisposition", handler.disposition)
                    .putExtra("depositId", handler.depositId))
            // The broadcast comes first, then the account gets a fresh deposit; the committed
            // Deposit object keeps its checks and its new id.
            depositModel.deleteDeposit(deposit)
            callback?.onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onError(e)
        } finally {
            openedConnection?.disconnect()
            // Pairs with preparePinner in the constructor and runs on every exit from run,
            // including the early returns.
            RemoteDepositService.peekInstance()?.releasePinner()
        }
    }

    internal class CommitResponseHandler : ElementTextHandler() {
        var depositId = 0L
        var disposition: String? = null
        var error: String? = null

        override fun onElement(name: String, text: String) {
            when {
                // Names match case-insensitively, and a repeated element overwrites the earlier
                // value.
                name.equals("Deposit_ID", ignoreCase = true) -> depositId = text.toLongOrNull() ?: 0L
                name.equals("Deposit_Status", ignoreCase = true) -> disposition = text
                name.equals("Error", ignoreCase = true) -> error = text
            }
        }
    }
}
