package accounts

/** The signed-in user's accounts as last loaded; cleared at log-out and at a new log-in. */
object AccountCache {
    @JvmField
    val entries: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()
}
