// Stand-in for the bank's log-in service (part of BankStandIn): checks the password, counts the
// failed attempts of each user and locks the user at MAX_FAILURES (the app's error codes), asks
// for the second factor for users marked so, and exchanges a token for the client's credentials.
package com.banking.stub

import com.google.gson.Gson
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class LoginRoutes(private val bank: BankStandIn) {
    private val failures = ConcurrentHashMap<String, Int>()
    /** Tokens of log-ins that needed no second factor, waiting for the client-credentials step. */
    private val pendingTokens = ConcurrentHashMap<String, String>()
    /** Tokens of log-ins waiting for their second factor: token to user key. */
    private val mfaTokens = ConcurrentHashMap<String, String>()
    /** Log-ins whose password must be changed first: token to user key. */
    val passwordChangeTokens = ConcurrentHashMap<String, String>()
    /** Signed-in sessions: token to user key. */
    val sessions = ConcurrentHashMap<String, String>()
    /** The authentication id each session's answer carried: id to user key. */
    val authIds = ConcurrentHashMap<String, String>()

    fun isLocked(fiId: String, username: String) = (failures["$fiId/$username"] ?: 0) >= MAX_FAILURES

    fun token(body: String): Triple<Int, String, String> {
        @Suppress("UNCHECKED_CAST")
        val request = Gson().fromJson(body, Map::class.java) as Map<String, Any?>
        val key = "${request["fiId"]}/${request["username"]}"
        val user = bank.users[key]
        if ((failures[key] ?: 0) >= MAX_FAILURES) return locked()
        if (user == null || user.password != request["password"]) {
            val count = failures.merge(key, 1, Int::plus)!!
            return if (count >= MAX_FAILURES) locked()
            else errorAnswer(401, INVALID_CREDENTIALS, "The username or password is not correct.")
        }
        failures.remove(key)
        val token = UUID.randomUUID().toString()
        val answer = if (user.mfaRequired) {
            mfaTokens[token] = key
            mapOf(
                "token" to token, "mfaType" to "SECONDARY_AUTHENTICATION", "mfaStatus" to "SECONDARY_AUTHENTICATION_REQUIRED",
                "displayNumbers" to listOfNotNull(user.phone?.let { "***-***-" + it.takeLast(4) }),
                "contacts" to bank.mfa.contactList(key),
            )
        } else {
            pendingTokens[token] = key
            mapOf("token" to token, "mfaType" to "NONE", "mfaStatus" to "OK")
        }
        return Triple(200, JSON, Gson().toJson(answer))
    }

    fun clientCredentials(authorization: String?): Triple<Int, String, String> {
        val token = authorization?.removePrefix("Bearer ").orEmpty()
        val key = pendingTokens.remove(token)
            ?: return errorAnswer(401, "AUTH_10002", "The log-in has expired. Please log in again.")
        if (bank.users[key]?.mustChangePassword == true) {
            passwordChangeTokens[token] = key
            return errorAnswer(403, MUST_CHANGE_PASSWORD, "The password must be changed before log-in.")
        }
        val session = UUID.randomUUID().toString()
        sessions[session] = key
        val authId = UUID.randomUUID().toString().also { authIds[it] = key }
        return Triple(200, JSON, Gson().toJson(mapOf("token" to session, "authId" to authId)))
    }

    /** The user whose log-in [token] waits for its second factor. */
    fun mfaUser(token: String): String? = mfaTokens[token]

    /** The second factor of [token] passed: it may now be exchanged for the client's credentials. */
    fun secondFactorPassed(token: String) {
        mfaTokens.remove(token)?.let { pendingTokens[token] = it }
    }

    private fun locked() = errorAnswer(423, LOCKED, "Too many failed attempts: this log-in is locked.")

    private fun errorAnswer(code: Int, errorCode: String, message: String) =
        bank.userError(code, errorCode, message).let { (status, body) -> Triple(status, JSON, body) }

    companion object {
        const val MAX_FAILURES = 3
        const val INVALID_CREDENTIALS = "AUTH_10001"
        /** R.string.multiple_invalid_login_attempts of the app. */
        const val LOCKED = "AUTH_10014"
        /** R.string.must_change_password_error of the app. */
        const val MUST_CHANGE_PASSWORD = "AUTH_10030"
        private const val JSON = "application/json; charset=utf-8"
    }
}
