/*
 * Sends the account's identifying fields as a multipart request and reads the flat XML answer.
 * Like the commit, it prepares the pinner when constructed and releases it in run's finally. A
 * clean answer is stored in the model before the broadcast and the callback. An invalid account, a
 * failed pinning check, an Error element or any exception leaves the model unchanged and calls
 * onError.
 */
package com.alvetec.rdcframework.network

import accounts.AccountPickerItem
import android.content.Intent
import com.alvetec.rdcframework.model.DepositModel
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Asks the deposit server whether the account's member is registered for deposits, with the
 * deposit limit and endorsement instructions; the host hears of it by the RegQueryComplete
 * broadcast.
 */
class RegistrationQueryOperation(
        val account: AccountPickerItem,
        val callback: RemoteDepositService.OperationCallback?
) : Runnable {

    val depositModel: DepositModel = DepositModel.getInstance()

    init {
        RemoteDepositService.getInstance().preparePinner()
    }

    override fun run() {
        var openedConnection: HttpURLConnection? = null
        try {
            if (!account.isValid) {
                callback?.onError(Exception("Invalid state"))
                return
            }
            val writer = XmlRequestWriter.Companion
            val session = writer.createBoundary()
            val url = String.format("%s/%s", depositModel.baseUrl, depositModel.getSetting("RDC_SETTING_URL_REG_QUERY"))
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
            // "test" or "prod", taken from the model's test-mode flag.
            request.addField("mode", if (depositModel.isTestMode) "test" else "prod")
            request.finish()

            connection.connect()
            // The cast throws for a non-HTTPS URL, which the catch reports through onError.
            if (!RemoteDepositService.getInstance().checkPinning(connection as HttpsURLConnection)) {
                callback?.onError(Exception("Certificate pinning error"))
                return
            }
            val handler = RegistrationResponseHandler()
            connection.inputStream.use { handler.parse(it.readBytes().toString(Charsets.UTF_8)) }

            if (handler.error != null) {
                callback?.onError(Exception(handler.error))
                return
            }
            // Stored before the broadcast, so a host reacting to it reads the new status, limit
            // and instructions from the model.
            depositModel.onRegistration(handler.status, handler.limit, handler.instructions)
            depositModel.broadcast(Intent(DepositModel.ACTION_REG_QUERY_COMPLETE))
            callback?.onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onError(e)
        } finally {
            openedConnection?.disconnect()
            RemoteDepositService.peekInstance()?.releasePinner()
        }
    }

    internal class RegistrationResponseHandler : ElementTextHandler() {
        var status = DepositModel.RDCRegistrationStatus.UNKNOWN
        var limit = 0.0
        val instructions = ArrayList<String>()
        var error: String? = null

        override fun onElement(name: String, text: String) {
            when {
                name.equals("Registration_Status", ignoreCase = true) ->
                    status = DepositModel.RDCRegistrationStatus.values()
                        .firstOrNull { it.name.equals(text, ignoreCase = true) } ?: DepositModel.RDCRegistrationStatus.UNKNOWN
                // A missing or non-numeric limit stays 0.0.
                name.equals("Deposit_Limit", ignoreCase = true) -> limit = text.toDoubleOrNull() ?: 0.0
                // Each non-empty Instruction element is appended in document order; empty ones are
                // skipped.
                name.equals("Instruction", ignoreCase = true) -> if (text.isNotEmpty()) instructions.add(text)
                name.equals("Error", ignoreCase = true) -> error = text
            }
        }
    }
}
