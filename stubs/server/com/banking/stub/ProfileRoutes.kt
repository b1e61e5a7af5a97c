// Stand-in for the bank's profile-linking service (part of BankStandIn): gives a profile whose
// second factor passed its access for the consumer credentials handed out then, and links that
// profile to a signed-in user of the same FI (named by the authentication id of the user's session).
package com.banking.stub

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class ProfileRoutes(private val bank: BankStandIn) {
    /** The profiles linked to each user: user key to the linked users' keys. */
    val links = ConcurrentHashMap<String, MutableList<String>>()
    /** Users whose access was given for their consumer credentials. */
    private val authenticated = ConcurrentHashMap.newKeySet<String>()

    fun route(method: String, path: String, query: Map<String, String>, body: String): Pair<Int, String>? = when ("$method $path") {
        "POST /v1/auth/access-token" -> accessToken(body)
        "POST /v1/users/profiles/link" -> link(query, body)
        else -> null
    }

    private fun accessToken(body: String): Pair<Int, String> {
        val request = Gson().fromJson(body, Map::class.java)
        val userKey = bank.mfa.consumer(request["consumerKey"] as? String, request["consumerSecret"] as? String)
            ?: return bank.userError(401, "AUTH_10024", "Unknown client credentials.")
        authenticated += userKey
        return 200 to Gson().toJson(mapOf("token" to UUID.randomUUID().toString(), "fiCustomerId" to bank.rdc.memberOf(userKey)))
    }

    private fun link(query: Map<String, String>, body: String): Pair<Int, String> {
        val owner = bank.login.authIds[query["authId"]]?.takeIf { it in bank.login.sessions.values && it.startsWith("${query["fiId"]}/") }
            ?: return bank.userError(401, "AUTH_10024", "The session has expired.")
        val id = runCatching {
            JsonParser.parseString(body).asJsonObject.getAsJsonObject("linkedUserProfiles").getAsJsonArray("linkedUserProfile")[0]
                .asJsonObject.get("fiCustomerId").asString
        }.getOrNull()
        val linked = authenticated.firstOrNull { bank.rdc.memberOf(it) == id && it != owner }
            ?: return bank.userError(400, "PRF_10001", "That profile has not been authenticated.")
        links.computeIfAbsent(owner) { mutableListOf() }.apply { if (linked !in this) add(linked) }
        val username = linked.substringAfter('/')
        val profile = mapOf("id" to id, "loginId" to username, "displayName" to username, "customerType" to "RETAIL")
        return 200 to Gson().toJson(mapOf("linkedUserProfiles" to mapOf("linkedUserProfile" to listOf(profile))))
    }
}
