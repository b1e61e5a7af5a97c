package family

import android.app.Activity
import listeners.HomePageEventListener
import me.greenlight.partner.GreenlightSDK
import me.greenlight.partner.GreenlightSDKConfiguration
import me.greenlight.partner.GreenlightSDKEnvironment
import me.greenlight.partner.GreenlightSDKEventListener
import me.greenlight.partner.authentication.GreenlightSDKAuthentication
import me.greenlight.partner.authentication.TokenData
import me.greenlight.partner.events.GreenlightSDKEvent

/**
 * The home page's family session: the parent's token, the family and the child it opens. Its
 * listeners are set before [start]; [start] starts the family-finance SDK with the session's token
 * and opens the child's dashboard.
 */
object FamilySessionManager {
    private var eventListener: FamilyEventListener? = null
    private var timeoutListener: SessionTimeoutListener? = null
    private var homePageEventListener: HomePageEventListener? = null

    var token: String? = null
        private set
    var familyUid: String? = null
        private set
    var childId: Int? = null
        private set

    /** The SDK asks for a token on start and after a 401: it gets the session's. */
    private val authentication = object : GreenlightSDKAuthentication {
        override suspend fun fetchNewToken(): TokenData =
            TokenData(checkNotNull(token) { "The family session has no token" }, TOKEN_LIFETIME_SECONDS, "Bearer")
    }

    /** Held here: the SDK keeps its listeners only weakly. */
    private val sdkEvents = object : GreenlightSDKEventListener {
        override fun onEvent(event: GreenlightSDKEvent) {
            when (event) {
                GreenlightSDKEvent.SendMoney -> homePageEventListener?.onSendMoneyClicked()
                GreenlightSDKEvent.UserInteraction -> homePageEventListener?.onUserInteraction()
            }
        }
    }

    @JvmStatic
    fun setEventListener(listener: FamilyEventListener?) {
        eventListener = listener
    }

    @JvmStatic
    fun setTimeoutListener(listener: SessionTimeoutListener?) {
        timeoutListener = listener
    }

    @JvmStatic
    fun setHomePageEventListener(listener: HomePageEventListener?) {
        homePageEventListener = listener
    }

    @JvmStatic
    fun start(activity: Activity, token: String?, familyUid: String?, childId: Int?) {
        this.token = token
        this.familyUid = familyUid
        this.childId = childId
        GreenlightSDK.init(GreenlightSDKConfiguration(GreenlightSDKEnvironment.LocalHost, authentication, null, sdkEvents), activity)
        familyUid?.let { GreenlightSDK.launchChildDashboard(activity, it, childId) }
        eventListener?.onFamilyEvent(EVENT_STARTED)
    }

    /** The session ended by timing out: its listener hears it. */
    @JvmStatic
    fun onTimeout() {
        token = null
        timeoutListener?.onTimeout()
    }

    const val EVENT_STARTED = "started"

    /** The token comes without its lifetime: the SDK asks again after this long, or on a 401. */
    private const val TOKEN_LIFETIME_SECONDS = 3600
}
