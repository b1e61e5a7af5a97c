package tracking

import android.content.Context
import logging.AppLog

/**
 * The app's analytics entry point. No analytics service is linked into this build, so the tracked
 * states and events go to the app log once [initialize] has run.
 */
object AnalyticsTracker {
    private var context: Context? = null

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun isInitialized(): Boolean = context != null

    @JvmStatic
    fun trackState(state: Any?) {
        if (isInitialized()) AppLog.debug("analytics state $state")
    }

    @JvmStatic
    fun trackEvent(event: Any?) {
        if (isInitialized()) AppLog.debug("analytics event $event")
    }

    @JvmStatic
    fun trackSection(section: Any?) {
        if (isInitialized()) AppLog.debug("analytics section $section")
    }

    /** The business location that later states and events are recorded for. */
    @JvmStatic
    fun setLocation(location: String?) {
        if (isInitialized()) AppLog.debug("analytics location $location")
    }
}
