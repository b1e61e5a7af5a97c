package family

/** Hears that the family session timed out. */
interface SessionTimeoutListener {
    fun onTimeout()
}
