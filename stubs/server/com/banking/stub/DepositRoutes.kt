// Stand-in for the bank's check-deposit server (part of the bank stand-in, BankStandIn): the capture
// framework's operations post multipart forms to it over HTTPS (RegistrationQuery, DepositCommit,
// HistoryAuditQuery, HeldForReviewDelete) and read XML answers. Deposits are kept per member, in memory;
// every answer is computed from the request and that store. It listens on 127.0.0.1 with a certificate
// it makes at start ([certificate]); a client trusts that certificate.
package com.banking.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.MultipartReader
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class DepositRoutes private constructor(private val server: HttpsServer, val certificate: HeldCertificate) {
    /** Deposits above this amount wait for review; the others are accepted. */
    @Volatile var reviewAbove: Double = 1000.0
    @Volatile var depositLimit: Double = 5000.0
    /** Each member's deposits, each as the fields the history answers with. */
    val deposits = ConcurrentHashMap<String, MutableList<MutableMap<String, String>>>()
    private val nextId = AtomicLong(100)

    /** The base URL the framework's `serverURL` setting takes. */
    val url: String get() = "https://127.0.0.1:${server.address.port}"

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").orEmpty().substringAfter("boundary=", "")
        val fields = mutableMapOf<String, String>()
        if (boundary.isNotEmpty()) {
            MultipartReader(Buffer().write(exchange.requestBody.readBytes()), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"].orEmpty()
                    val name = disposition.substringAfter("name=\"").substringBefore("\"")
                    fields[name] = if ("filename=" in disposition) "${part.body.readByteArray().size} bytes" else part.body.readUtf8()
                }
            }
        }
        val body = answer(exchange.requestURI.path, fields)
        val bytes = body?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "text/xml; charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(path: String, fields: Map<String, String>): String? {
        val member = fields["member"]
        if (member.isNullOrEmpty() || fields["MAC"]?.length != 32) return error("Not authorized")
        val list = deposits.getOrPut(member) { mutableListOf() }
        return synchronized(list) {
            when (path) {
                "/RegistrationQuery" -> "<Response><Registration_Status>REGISTERED</Registration_Status>" +
                    "<Deposit_Limit>$depositLimit</Deposit_Limit><Instruction>For mobile deposit only</Instruction></Response>"
                "/DepositCommit" -> commit(list, fields)
                "/HistoryAuditQuery" -> "<Response>" + list.joinToString("") { d ->
                    "<Deposit>" + d.entries.joinToString("") { "<${it.key}>${it.value}</${it.key}>" } + "</Deposit>"
                } + "</Response>"
                "/HeldForReviewDelete" -> {
                    val held = list.firstOrNull { it["Deposit_ID"] == fields["deposit_id"] && it["Deposit_Status"] == HELD }
                    if (held == null) error("No deposit held for review with this id")
                    else {
                        list.remove(held)
                        "<Response><Deleted>${held["Deposit_ID"]}</Deleted></Response>"
                    }
                }
                else -> null
            }
        }
    }

    private fun commit(list: MutableList<MutableMap<String, String>>, fields: Map<String, String>): String {
        val count = fields["items"]?.toIntOrNull() ?: 0
        val complete = (0 until count).all {
            (fields["item${it}_amount"]?.toDoubleOrNull() ?: 0.0) > 0.0 &&
                fields.containsKey("item${it}_front") && fields.containsKey("item${it}_back")
        }
        if (count == 0 || !complete) return error("Each check needs an amount and both images")
        val amount = fields["amount"]?.toDoubleOrNull() ?: 0.0
        if (amount > depositLimit) return error("The deposit is over the limit")
        val deposit = mutableMapOf(
            "Deposit_ID" to nextId.getAndIncrement().toString(),
            "Deposit_Status" to if (amount > reviewAbove) HELD else "Accepted",
            "Account_Number" to fields["account"].orEmpty(), "Items" to count.toString(),
            "Amount" to fields["amount"].orEmpty(), "Memo" to fields["memo"].orEmpty(),
            "Release_Timestamp_UTC" to (System.currentTimeMillis() / 1000.0).toString(),
        )
        list.add(deposit)
        return "<Response><Deposit_ID>${deposit["Deposit_ID"]}</Deposit_ID><Deposit_Status>${deposit["Deposit_Status"]}</Deposit_Status></Response>"
    }

    private fun error(message: String) = "<Response><Error>$message</Error></Response>"

    companion object {
        const val HELD = "Held for Review"

        /** Starts the deposit server on 127.0.0.1:[port] (0: any free port). */
        fun start(port: Int = 0): DepositRoutes {
            val certificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").build()
            val server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)
            server.httpsConfigurator = HttpsConfigurator(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext())
            val routes = DepositRoutes(server, certificate)
            server.createContext("/") { exchange ->
                try {
                    routes.handle(exchange)
                } finally {
                    exchange.close()
                }
            }
            server.start()
            return routes
        }

        /** `main [port]`: runs the deposit server (port 8443) and prints the certificate a client must trust. */
        @JvmStatic
        fun main(args: Array<String>) {
            val routes = start(args.firstOrNull()?.toInt() ?: 8443)
            println("deposit stand-in listening on ${routes.url}")
            println(routes.certificate.certificatePem())
        }
    }
}
