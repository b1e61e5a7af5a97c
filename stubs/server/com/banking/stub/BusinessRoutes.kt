// Stand-in for the bank's business-banking service (part of BankStandIn): the users of each
// signed-in business customer, as the user-access screen lists them; the host of the bank's web
// banking pages is this server.
package com.banking.stub

import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class BusinessRoutes(private val bank: BankStandIn) {
    /** One user of a business; [contacts] are where a reset password can be sent ("SMS" to "5551234"). */
    class BusinessUser(
        val userId: String, val firstName: String, val lastName: String,
        var onHold: Boolean = false, val contacts: List<Pair<String, String>> = emptyList(),
    )

    /** The users of each business customer, by its user key ("fiId/username"). */
    val users = ConcurrentHashMap<String, MutableList<BusinessUser>>()

    fun route(method: String, path: String, authorization: String?, body: String): Pair<Int, String>? {
        if ("$method $path" != "POST /v1/business/users") return null
        val customer = bank.login.sessions[authorization?.removePrefix("Bearer ").orEmpty()]
            ?: return 401 to Gson().toJson(mapOf("errorCode" to "AUTH_10024", "message" to "The session has expired."))
        val list = users[customer].orEmpty().map { user ->
            mapOf(
                "userId" to user.userId, "firstName" to user.firstName, "lastName" to user.lastName, "onHold" to user.onHold,
                "destinations" to mapOf("destination" to user.contacts.map { (protocol, value) ->
                    mapOf("protocol" to protocol, "contactInfo" to value)
                }),
            )
        }
        return 200 to Gson().toJson(mapOf("fiBaseUrl" to bank.url.removePrefix("http://"), "users" to list))
    }
}
