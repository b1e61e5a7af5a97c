// Stand-in for the bank's second-factor service (part of BankStandIn): sends a one-time code to
// one of the user's contacts (kept here as the phone would receive it, readable by a test),
// checks it, expires it, counts wrong codes and locks, stores added and edited contacts, and
// changes passwords.
package com.banking.stub

import com.google.gson.Gson
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class MfaRoutes(private val bank: BankStandIn) {
    /** One contact of a user: its id, PHONE or EMAIL, and its number or address. */
    class Contact(val id: String, val type: String, var value: String)

    private class Code(val value: String, val contactId: String, val expiresAt: Long)

    private val contacts = ConcurrentHashMap<String, MutableList<Contact>>()
    private val codes = ConcurrentHashMap<String, Code>()
    private val wrongCodes = ConcurrentHashMap<String, Int>()
    private val random = SecureRandom()
    /** The consumer credentials a passed second factor handed out: key to (user key, secret). */
    private val consumers = ConcurrentHashMap<String, Pair<String, String>>()

    /** The user whose passed second factor handed out [key] and [secret]; null for others. */
    fun consumer(key: String?, secret: String?): String? = consumers[key]?.takeIf { it.second == secret }?.first

    /** How long a sent code stays valid. */
    @Volatile var codeLifetimeMillis = 5 * 60_000L

    /** The last code sent to [userKey] ("fiId/username"), as its phone or mailbox received it. */
    fun lastCode(userKey: String): String? = codes[userKey]?.value

    fun contactsOf(userKey: String): MutableList<Contact> = contacts.computeIfAbsent(userKey) {
        listOfNotNull(bank.users[userKey]?.phone?.let { Contact("phone-1", "PHONE", it) }).toMutableList()
    }

    fun route(method: String, path: String, authorization: String?, body: String): Pair<Int, String>? {
        val token = authorization?.removePrefix("Bearer ").orEmpty()
        val userKey = bank.login.mfaUser(token) ?: bank.login.sessions[token] ?: bank.login.passwordChangeTokens[token]
        return when ("$method $path") {
            "GET /v1/mfa/contacts" -> userKey?.let { 200 to Gson().toJson(mapOf("contacts" to contactList(it))) } ?: unauthorized()
            "GET /v1/customer" -> bank.login.sessions[token]?.let { 200 to Gson().toJson(customer(it)) } ?: unauthorized()
            "POST /v1/auth/logout" -> userKey?.let { bank.login.sessions.remove(token); 200 to "{}" } ?: unauthorized()
            "POST /v1/mfa/otp/initiate" -> userKey?.let { initiate(it, body) } ?: unauthorized()
            "POST /v1/mfa/otp/verify" -> userKey?.let { verify(it, token, body) } ?: unauthorized()
            "POST /v1/mfa/contacts" -> userKey?.let { saveContact(it, body) } ?: unauthorized()
            "POST /v1/auth/password" -> userKey?.let { changePassword(it, token, body) } ?: unauthorized()
            else -> null
        }
    }

    /** The signed-in customer: ids, and the accounts the bank holds for the user (those of check deposit). */
    private fun customer(userKey: String) = mapOf(
        "username" to userKey.substringAfter('/'), "pendingConditions" to emptyList<String>(),
        "fiCustomerId" to bank.rdc.memberOf(userKey), "institutionUserId" to userKey.substringAfter('/'),
        "accounts" to bank.rdc.accounts[userKey].orEmpty().map {
            mapOf("id" to it.number, "accountNumber" to it.number, "name" to it.name, "accountType" to if (it.type == "DDA") "CHECKING" else "SAVINGS")
        },
    )

    /** The contacts of [userKey] as the log-in answer and the contacts route list them. */
    fun contactList(userKey: String) = contactsOf(userKey).map { mapOf("id" to it.id, "type" to it.type, "displayName" to masked(it)) }

    private fun masked(contact: Contact) =
        if (contact.type == "PHONE") "***-***-" + contact.value.takeLast(4) else contact.value.replaceBefore('@', "***")

    private fun initiate(userKey: String, body: String): Pair<Int, String> {
        val request = parse(body)
        @Suppress("UNCHECKED_CAST")
        val contactId = ((request["phoneNumber"] as? Map<String, Any?>)?.get("ids") as? List<Map<String, Any?>>)
            ?.firstOrNull()?.get("id") as? String
            ?: (request["email"] as? Map<*, *>)?.get("id") as? String
        val contact = contactsOf(userKey).firstOrNull { it.id == contactId }
            ?: return bank.userError(400, "MFA_10001", "Unknown contact.")
        val code = (100000 + random.nextInt(900000)).toString()
        codes[userKey] = Code(code, contact.id, System.currentTimeMillis() + codeLifetimeMillis)
        return 200 to Gson().toJson(mapOf("contactActionId" to contact.id, "expiresIn" to codeLifetimeMillis / 1000))
    }

    /** The body carries the header the app builds from the code and the contact ("code:contactId"). */
    private fun verify(userKey: String, token: String, body: String): Pair<Int, String> {
        if ((wrongCodes[userKey] ?: 0) >= MAX_WRONG_CODES) return bank.userError(423, LOCKED, "Too many wrong codes: this log-in is locked.")
        val (entered, contactId) = (parse(body)["authorization"] as? String).orEmpty().split(':', limit = 2).let {
            it[0] to it.getOrElse(1) { "" }
        }
        val sent = codes[userKey] ?: return bank.userError(400, INVALID_CODE, "The code is not correct.")
        if (System.currentTimeMillis() > sent.expiresAt) {
            codes.remove(userKey)
            return bank.userError(400, EXPIRED_CODE, "The code has expired. Ask for a new one.")
        }
        if (sent.value != entered || (contactId.isNotEmpty() && contactId != sent.contactId)) {
            val count = wrongCodes.merge(userKey, 1, Int::plus)!!
            return if (count >= MAX_WRONG_CODES) bank.userError(423, LOCKED, "Too many wrong codes: this log-in is locked.")
            else bank.userError(400, INVALID_CODE, "The code is not correct.")
        }
        codes.remove(userKey)
        wrongCodes.remove(userKey)
        bank.login.secondFactorPassed(token)
        val key = UUID.randomUUID().toString()
        val secret = UUID.randomUUID().toString()
        consumers[key] = userKey to secret
        return 200 to Gson().toJson(mapOf("consumerKey" to key, "consumerSecret" to secret))
    }

    /** Adds a contact, or edits the one whose id the body names. */
    private fun saveContact(userKey: String, body: String): Pair<Int, String> {
        val request = parse(body)
        val type = (request["type"] as? String)?.uppercase() ?: "PHONE"
        val value = (request["value"] as? String).orEmpty()
        if (value.isBlank()) return bank.userError(400, "MFA_10002", "A number or address is needed.")
        val list = contactsOf(userKey)
        val id = request["id"] as? String
        val contact = list.firstOrNull { it.id == id }?.also { it.value = value }
            ?: Contact("${type.lowercase()}-${list.size + 1}", type, value).also { list += it }
        return 200 to Gson().toJson(mapOf("id" to contact.id, "type" to contact.type, "displayName" to masked(contact)))
    }

    private fun changePassword(userKey: String, token: String, body: String): Pair<Int, String> {
        val request = parse(body)
        val user = bank.users[userKey] ?: return unauthorized()
        if (request["currentPassword"] != user.password) return bank.userError(400, "AUTH_10001", "The current password is not correct.")
        val next = (request["newPassword"] as? String).orEmpty()
        if (next == user.password || BankStandIn.PASSWORD_RULES.any { !Regex(it.first).matches(next) }) {
            return bank.userError(400, "PWD_10001", "The new password does not meet the rules.")
        }
        bank.users[userKey] = BankStandIn.User(user.fiId, user.username, next, user.mfaRequired, user.phone)
        bank.login.passwordChangeTokens.remove(token)
        return 200 to "{}"
    }

    @Suppress("UNCHECKED_CAST")
    private fun parse(body: String): Map<String, Any?> =
        runCatching { Gson().fromJson(body, Map::class.java) as Map<String, Any?> }.getOrNull() ?: emptyMap()

    private fun unauthorized() = bank.userError(401, "AUTH_10024", "The session has expired.")

    companion object {
        const val MAX_WRONG_CODES = 3
        /** The app's R.string.multiple_attempts_error_code. */
        const val LOCKED = "AUTH_10014"
        const val INVALID_CODE = "AUTH_10017"
        const val EXPIRED_CODE = "AUTH_10052"
    }
}
