package family

import android.app.Activity

/**
 * The home page's family session: the parent's token, the family and the child it opens. Its
 * listeners are set before [start]; the family-finance SDK's screens are opened from it.
 */
object FamilySessionManager {
    private var eventListener: FamilyEventListener? = null
    private var timeoutListener: SessionTimeoutListener? = null

    var token: String? = null
        private set
    var familyUid: String? = null
        private set
    var childId: Int? = null
        private set

    @JvmStatic
    fun setEventListener(listener: FamilyEventListener?) {
        eventListener = listener
    }

    @JvmStatic
    fun setTimeoutListener(listener: SessionTimeoutListener?) {
        timeoutListener = listener
    }

    @JvmStatic
    fun start(activity: Activity, token: String?, familyUid: String?, childId: Int?) {
        this.token = token
        this.familyUid = familyUid
        this.childId = childId
        eventListener?.onFamilyEvent(EVENT_STARTED)
    }

    /** The session ended by timing out: its listener hears it. */
    @JvmStatic
    fun onTimeout() {
        token = null
        timeoutListener?.onTimeout()
    }

    const val EVENT_STARTED = "started"
}
