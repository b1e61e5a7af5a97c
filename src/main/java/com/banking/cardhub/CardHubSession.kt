package com.banking.cardhub

/** The card hub's session data (the cards screen's state), kept for the signed-in session. */
object CardHubSession {
    private val values = java.util.concurrent.ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun put(key: String, value: Any) {
        values[key] = value
    }

    @JvmStatic
    fun clear() = values.clear()
}
