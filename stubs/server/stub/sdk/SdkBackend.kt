// Stand-in for the SDK's backend (environment LocalHost, http://localhost:8080/): the partner REST
// API, the token endpoint, the move-money BFF, learn GraphQL and SDUI experiences. It listens on
// 127.0.0.1 only, keeps its state in memory (SdkState) and computes each answer from the request.
// A request without a valid bearer token gets 401 (but the token endpoint), so the SDK's token
// refresh runs. Each area's routes live in their own file (PartnerRoutes, LearnRoutes,
// MoveMoneyRoutes, SduiRoutes).
package stub.sdk

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class SdkBackend(val state: SdkState = SdkState(), port: Int = DEFAULT_PORT) {

    /** One request as the routes see it; [parentId] is the parent whose token it carries. */
    class Call(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val body: String,
        val parentId: Int?,
    ) {
        /** The body as form fields (application/x-www-form-urlencoded). */
        val form: Map<String, String> get() = parseForm(body)
    }

    class Reply(val code: Int, val body: String, val type: String = JSON)

    /** One area's routes: the reply to [call], or null when none of the area's paths match. */
    fun interface Routes {
        fun answer(call: Call): Reply?
    }

    private val routes: List<Routes> = listOf(
        PartnerRoutes(state),
        LearnRoutes(state),
        MoveMoneyRoutes(state),
        SduiRoutes(state),
    )

    /** "METHOD path" of each request received, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val method = exchange.requestMethod
        requests += "$method $path"
        val body = exchange.requestBody.readBytes().decodeToString()
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val parentId = bearer?.let { state.accessTokens[it] }
        val call = Call(method, path, parseForm(exchange.requestURI.rawQuery), body, parentId)
        val reply = try {
            when {
                method == "POST" && path == TOKEN_PATH -> token(call.form)
                parentId == null -> error(401, "missing or unknown bearer token")
                else -> routes.firstNotNullOfOrNull { it.answer(call) } ?: error(404, "no such resource: $path")
            }
        } catch (e: Exception) {
            error(400, e.message ?: e.toString())
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    /** POST v1/identity/auth/token: grant_type password (username, password) or refresh_token. */
    private fun token(form: Map<String, String>): Reply {
        val parent = when (form["grant_type"]) {
            "password" -> state.families.values.flatMap { it.parents }
                .firstOrNull { it.email == form["username"] && it.password == form["password"] }
            "refresh_token" -> state.refreshTokens.remove(form["refresh_token"])?.let { state.parent(it) }
            else -> return error(400, "unsupported grant_type")
        } ?: return error(401, "invalid credentials")
        val (access, refresh) = state.issueTokens(parent)
        return json(
            200,
            mapOf("access_token" to access, "token_type" to "Bearer", "expires_in" to 3600, "refresh_token" to refresh),
        )
    }

    companion object {
        const val DEFAULT_PORT = 8080
        const val TOKEN_PATH = "v1/identity/auth/token"
        const val JSON = "application/json"
        val gson = Gson()

        fun json(code: Int, value: Any): Reply = Reply(code, gson.toJson(value))

        /** An error body as the SDK's APIError reads it. */
        fun error(code: Int, message: String): Reply = json(code, mapOf("httpCode" to code, "message" to message))

        fun parseForm(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }

        /** Starts the stand-in with the demo family: args [port]. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = SdkBackend(SdkState.demo(), args.firstOrNull()?.toInt() ?: DEFAULT_PORT)
            println("SDK backend stand-in on ${backend.url} (log in as parent@example.com / secret)")
        }
    }
}
