package navigationevents

/** A destination to open once the home page is up (e.g. from a notification tapped before log-in). */
class PendingNavigationEvent(private val destination: String?) {
    fun getDestination(): String? = destination
}
