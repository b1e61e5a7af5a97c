// Stand-in for the bank's step-up authentication pages (part of BankStandIn), which the app shows
// in a WebView: for a signed-in user it texts a six-digit code (kept as the phone received it,
// readable by a test), asks for it in a form, and ends by redirecting to the app's outcome URL:
// cma://?response=success for the right code, cma://?response=lockout at the third wrong one.
package com.banking.stub

import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class StepUpRoutes(private val bank: BankStandIn) {
    private class Challenge(val userKey: String, val code: String, var wrong: Int = 0)

    private val challenges = ConcurrentHashMap<String, Challenge>()
    private val random = SecureRandom()

    /** The last code texted to [userKey] ("fiId/username") for a step-up. */
    fun lastCode(userKey: String): String? = challenges.values.lastOrNull { it.userKey == userKey }?.code

    /** (status, location or null, HTML) of a step-up request; null for other paths. */
    fun route(method: String, path: String, query: Map<String, String>, authorization: String?, form: Map<String, String>): Triple<Int, String?, String>? =
        when ("$method $path") {
            "GET /stepup" -> bank.login.sessions[authorization?.removePrefix("Bearer ").orEmpty()]?.let { start(it) }
                ?: Triple(401, null, page("Your session has expired.", null))
            "POST /stepup/verify" -> verify(query["ticket"].orEmpty(), form["code"].orEmpty())
            else -> null
        }

    private fun start(userKey: String): Triple<Int, String?, String> {
        val ticket = UUID.randomUUID().toString()
        challenges.keys.removeIf { challenges[it]?.userKey == userKey }
        challenges[ticket] = Challenge(userKey, (100000 + random.nextInt(900000)).toString())
        return Triple(200, null, page("We texted a code to your phone.", ticket))
    }

    private fun verify(ticket: String, code: String): Triple<Int, String?, String> {
        val challenge = challenges[ticket] ?: return Triple(404, null, page("This verification has ended.", null))
        if (challenge.code == code) {
            challenges.remove(ticket)
            return Triple(302, "cma://?response=success", "")
        }
        if (++challenge.wrong >= MfaRoutes.MAX_WRONG_CODES) {
            challenges.remove(ticket)
            return Triple(302, "cma://?response=lockout", "")
        }
        return Triple(200, null, page("Incorrect code.", ticket))
    }

    private fun page(message: String, ticket: String?) = "<html><body><p>$message</p>" +
        (ticket?.let { "<form method=\"post\" action=\"/stepup/verify?ticket=$it\"><input name=\"code\"/><button type=\"submit\">Verify</button></form>" } ?: "") +
        "</body></html>"
}
