// Stand-in for the marketing SDK's backend (the mobile API under /api/mobile/...). Listens on
// 127.0.0.1 only and keeps its state in memory: the users' attributes, the events received, the
// campaigns that answer an event with an in-app message, the retired API tokens.
package com.obvora.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.security.MessageDigest

class PulsateBackendStub(appId: String, appKey: String) : Dispatcher() {
    /** The token the SDK derives from the app's credentials: hex SHA-256 of appId + appKey. */
    val token: String = MessageDigest.getInstance("SHA-256").digest((appId + appKey).toByteArray())
        .joinToString("") { "%02x".format(it) }

    val attributes = mutableMapOf<String, String>()
    val profile = mutableMapOf<String, String>()
    val events = mutableListOf<String>()
    val campaigns = mutableMapOf<String, JsonObject>()
    val retiredTokens = mutableSetOf<String>()
    var requestCount = 0
        private set

    val server = MockWebServer().also { it.dispatcher = this }

    fun start(port: Int = 0): String {
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return "http://127.0.0.1:${server.port}"
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        requestCount++
        val auth = request.getHeader("Authorization").orEmpty().removePrefix("Token token=")
        if (auth in retiredTokens) return MockResponse().setResponseCode(410).setBody("Application Unavailable")
        if (auth != token) return MockResponse().setResponseCode(401).setBody("Unauthorized")
        val body = request.body.readUtf8().let { if (it.isBlank()) JsonObject() else JsonParser.parseString(it).asJsonObject }
        return when (request.path) {
            "/api/mobile/v4/users/update" -> json(updateUser(body))
            "/api/mobile/v2/general/send_in_app_events" -> json(receiveEvents(body))
            "/api/mobile/v2/general/privacy" -> {
                profile["privacy"] = body.get("privacy").asString
                json(JsonObject().apply { addProperty("success", true) })
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** "update" sets an attribute; "increment"/"decrement" change a counter by the value. */
    private fun updateUser(body: JsonObject): JsonObject {
        listOf("alias", "first_name", "last_name", "email", "age", "gender", "phone").forEach { key ->
            body.get(key)?.asString?.takeIf { it.isNotEmpty() }?.let { profile[key] = it }
        }
        val updates = body.getAsJsonArray("custom_attributes") ?: JsonArray()
        updates.map { it.asJsonObject }.forEach { u ->
            val name = u.get("name").asString
            val value = u.get("value").asString
            attributes[name] = when (u.get("type").asString) {
                "increment" -> ((attributes[name]?.toIntOrNull() ?: 0) + value.toInt()).toString()
                "decrement" -> ((attributes[name]?.toIntOrNull() ?: 0) - value.toInt()).toString()
                else -> value
            }
        }
        return JsonObject().apply { addProperty("success", true); addProperty("updated", updates.size()) }
    }

    /** Answers with the in-app message of each campaign that one of the events triggers. */
    private fun receiveEvents(body: JsonObject): JsonObject {
        val names = body.getAsJsonArray("events").map { it.asJsonObject.get("name").asString }
        events += names
        return JsonObject().apply {
            add("in_apps", JsonArray().apply { names.mapNotNull { campaigns[it] }.forEach { add(it) } })
        }
    }

    private fun json(body: JsonObject) = MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    companion object {
        /** Arguments: port, appId, appKey. */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = PulsateBackendStub(args.getOrElse(1) { "demo-app" }, args.getOrElse(2) { "demo-key" })
            println("Pulsate backend stand-in at " + stub.start(args.getOrElse(0) { "8091" }.toInt()))
        }
    }
}
