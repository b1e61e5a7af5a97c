package auth

/** The authorization value that carries an entered one-time code and the contact it was sent to. */
object AuthHeaderUtils {
    @JvmStatic
    fun generateAuthorizationHeader(code: String, contactActionId: String): String = "$code:$contactActionId"
}
