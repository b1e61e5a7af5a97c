// Stand-in for the bank's backend (the FI's mobile-banking service that R.string.service_url
// names). It listens on 127.0.0.1 only, keeps its financial institutions, users and sessions in
// memory, and computes each answer from the request and that state.
package com.banking.stub

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class BankStandIn private constructor(private val server: HttpServer) {

    /** The settings of one financial institution, from which its pre-login configuration is made. */
    class Fi(
        var name: String,
        var preLoginShowAlways: Boolean = true,
        var preLoginOnlyShowFirstTime: Boolean = false,
        var registrationOpen: Boolean = true,
        var appRatingsEnabled: Boolean = false,
        var loginLabel: String? = null,
        /** Device-risk score above which the log-in form is blocked; null: no risk check. */
        var riskThreshold: Int? = null,
    )

    /**
     * A user of an FI; [mfaRequired] users get a second factor at log-in, sent to [phone];
     * [mustChangePassword] users change their password before their log-in gives a session.
     */
    class User(
        val fiId: String, val username: String, val password: String, var mfaRequired: Boolean = false,
        var phone: String? = null, var mustChangePassword: Boolean = false,
    )

    val fis = ConcurrentHashMap<String, Fi>()
    val users = ConcurrentHashMap<String, User>()
    private val requests = ConcurrentHashMap<String, AtomicInteger>()
    val mobileCash = MobileCashRoutes()
    val approvals = ApprovalRoutes()
    val login = LoginRoutes(this)
    val mfa = MfaRoutes(this)
    val rdc = RdcRoutes(this)
    /** The entries the app posted to the global log (their JSON bodies). */
    val globalLog = java.util.concurrent.CopyOnWriteArrayList<String>()
    val home = HomeRoutes(this)
    val business = BusinessRoutes(this)
    val p2p = P2PRoutes(this)
    val accountPreferences = AccountPreferenceRoutes(this)
    val transfers = TransferRoutes(this)
    val profiles = ProfileRoutes(this)
    val stepUp = StepUpRoutes(this)
    val crypto = CryptoRoutes(this)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /** How many requests reached [path] (without its query). */
    fun requestCount(path: String): Int = requests[path]?.get() ?: 0

    fun stop() {
        server.stop(0)
        rdc.stop()
    }

    /** The pre-login configuration of [fiId] as the app receives it; null for an unknown FI. */
    fun preLoginConfiguration(fiId: String): String? {
        val fi = fis[fiId] ?: return null
        val loginPage = mutableMapOf<String, Any?>(
            "preLoginShowAlways" to fi.preLoginShowAlways,
            "preLoginOnlyShowFirstTime" to fi.preLoginOnlyShowFirstTime,
            "registration" to mapOf("link" to if (fi.registrationOpen) "register?fiId=$fiId" else null),
        )
        fi.loginLabel?.let { loginPage["loginButtonLabels"] = mapOf("en" to it) }
        loginPage["userNameLabels"] = mapOf("en" to "Username")
        loginPage["passwordLabels"] = mapOf("en" to "Password")
        loginPage["rememberMe"] = true
        loginPage["rememberMeLabels"] = mapOf("en" to "Remember me")
        loginPage["forgotLogin"] = mapOf("label" to mapOf("en" to "Forgot username or password?"), "url" to "forgot?fiId=$fiId")
        return Gson().toJson(
            mapOf(
                "fiSpecificConfiguration" to mapOf(
                    "appRatings" to mapOf("enabled" to fi.appRatingsEnabled),
                    "otpMfaEnabled" to true, "forgotLoginEnabled" to true, "fdicBannerPages" to listOf("LOGIN"),
                    "mfaEditOptionsEnabled" to true, "mfaAddPhoneEnabled" to true, "mfaHelpEnabled" to true,
                    "phone" to mapOf("phoneNumber" to "555 010 0100"),
                ),
                "credentialConfiguration" to mapOf("password" to mapOf("passwordValidators" to PASSWORD_RULES.map { (pattern, label) ->
                    mapOf("pattern" to pattern, "label" to mapOf("en" to label))
                })),
                "tasConfiguration" to mapOf(
                    "enabled" to (fi.riskThreshold != null), "riskThreshold" to (fi.riskThreshold ?: 0),
                    "clientInfo" to mapOf("vendorId" to fiId),
                    "displayErrorMessage" to mapOf("en" to "This device is at risk. Log-in is blocked on it."),
                ),
                "loginPageConfiguration" to loginPage,
            )
        )
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requests.computeIfAbsent(path) { AtomicInteger() }.incrementAndGet()
        val query = parseForm(exchange.requestURI.rawQuery)
        val requestText by lazy { exchange.requestBody.readBytes().decodeToString() }
        if (path.startsWith("/stepup")) stepUp.route(exchange.requestMethod, path, query,
            exchange.requestHeaders.getFirst("Authorization"), parseForm(requestText))?.let { (code, location, page) ->
            location?.let { exchange.responseHeaders.add("Location", it) }
            val bytes = page.toByteArray()
            exchange.responseHeaders.add("Content-Type", HTML)
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            return
        }
        val (code, type, body) = when ("${exchange.requestMethod} $path") {
            "GET /v1/config/prelogin" -> preLoginConfiguration(query["fiId"].orEmpty())
                ?.let { Triple(200, JSON, it) } ?: Triple(404, JSON, error("unknown financial institution"))
            "GET /register" -> registrationPage(query["fiId"].orEmpty())
            "POST /register" -> register(query["fiId"].orEmpty(), parseForm(exchange.requestBody.readBytes().decodeToString()))
            "POST /v1/auth/token" -> login.token(exchange.requestBody.readBytes().decodeToString())
            "POST /v1/logs/global" -> Triple(200, JSON, "{}").also { globalLog += requestText }
            "POST /v1/auth/client-credentials" -> login.clientCredentials(exchange.requestHeaders.getFirst("Authorization"))
            else -> (home.route(exchange.requestMethod, path, exchange.requestHeaders.getFirst("Authorization"), requestText)
                ?: accountPreferences.route(exchange.requestMethod, path, exchange.requestHeaders.getFirst("Authorization"), requestText)
                ?: mfa.route(exchange.requestMethod, path, exchange.requestHeaders.getFirst("Authorization"), requestText)
                ?: mobileCash.route(exchange.requestMethod, path, query, requestText)
                ?: approvals.route(exchange.requestMethod, path, requestText)
                ?: rdc.route(exchange.requestMethod, path, query, exchange.requestHeaders.getFirst("Authorization"))
                ?: business.route(exchange.requestMethod, path, exchange.requestHeaders.getFirst("Authorization"), requestText)
                ?: p2p.route(exchange.requestMethod, path, exchange.requestHeaders.getFirst("Authorization"))
                ?: transfers.route(exchange.requestMethod, path, exchange.requestHeaders.getFirst("Authorization"), requestText)
                ?: profiles.route(exchange.requestMethod, path, query, requestText)
                ?: crypto.route(exchange.requestMethod, path, query, exchange.requestHeaders.getFirst("Authorization"))
                )?.let { Triple(it.first, JSON, it.second) } ?: Triple(404, JSON, error("no such resource"))
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun registrationPage(fiId: String): Triple<Int, String, String> {
        val fi = fis[fiId]
        if (fi == null || !fi.registrationOpen) return Triple(404, HTML, "<html><body>Registration is closed.</body></html>")
        return Triple(
            200, HTML,
            "<html><body><h1>Enrol with ${fi.name}</h1><form method=\"post\" action=\"register?fiId=$fiId\">" +
                "<input name=\"username\"/><input name=\"password\" type=\"password\"/>" +
                "<button type=\"submit\">Enrol</button></form></body></html>"
        )
    }

    private fun register(fiId: String, form: Map<String, String>): Triple<Int, String, String> {
        val fi = fis[fiId]
        val username = form["username"].orEmpty()
        val password = form["password"].orEmpty()
        return when {
            fi == null || !fi.registrationOpen -> Triple(404, JSON, error("registration is closed"))
            username.isBlank() || password.length < 8 -> Triple(400, JSON, error("username and a password of 8 or more characters are needed"))
            users.putIfAbsent("$fiId/$username", User(fiId, username, password)) != null ->
                Triple(409, JSON, error("username taken"))
            else -> Triple(201, JSON, Gson().toJson(mapOf("username" to username, "fiId" to fiId)))
        }
    }

    internal fun error(message: String) = Gson().toJson(mapOf("error" to message))

    /** A refusal the app shows: the bank's error code, type and message. */
    internal fun userError(code: Int, errorCode: String, message: String) =
        code to Gson().toJson(mapOf("errorCode" to errorCode, "errorType" to "USER_ERROR", "message" to message))

    companion object {
        /** The rules a new password must match (whole), as the pre-login configuration sends them. */
        val PASSWORD_RULES = listOf(".{8,}" to "At least 8 characters", ".*[0-9].*" to "At least one number")
        private const val JSON = "application/json; charset=utf-8"
        private const val HTML = "text/html; charset=utf-8"

        /** Starts a stand-in on 127.0.0.1:[port] (0: any free port) holding the FI "demo-bank". */
        fun start(port: Int = 0): BankStandIn {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val bank = BankStandIn(server)
            bank.fis["demo-bank"] = Fi("Demo Bank")
            server.createContext("/") { exchange ->
                try {
                    bank.handle(exchange)
                } finally {
                    exchange.close()
                }
            }
            server.start()
            return bank
        }

        private fun parseForm(raw: String?): Map<String, String> =
            raw.orEmpty().split('&').filter { it.contains('=') }.associate {
                val (k, v) = it.split('=', limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }

        /** `main [port]`: runs the stand-in until the process ends (port 8090, as R.string.service_url). */
        @JvmStatic
        fun main(args: Array<String>) {
            val bank = start(args.firstOrNull()?.toInt() ?: 8090)
            bank.users["demo-bank/alex"] = User("demo-bank", "alex", "Secret123")
            bank.users["demo-bank/morgan"] = User("demo-bank", "morgan", "Secret123", mfaRequired = true, phone = "5551234")
            bank.home.accounts["demo-bank/alex"] = mutableListOf(
                HomeRoutes.Account("chk-1", "Everyday Checking", "1000123456", "CHECKING", 2450.75, favorite = true),
                HomeRoutes.Account("sav-1", "Savings", "1000654321", "SAVINGS", 10200.0))
            bank.home.navigation = HomeRoutes.DEMO_NAVIGATION
            bank.home.accounts["demo-bank/morgan"] = mutableListOf(
                HomeRoutes.Account("chk-2", "Checking", "2000111222", "CHECKING", 830.4))
            println("bank stand-in listening on ${bank.url}")
        }
    }
}
