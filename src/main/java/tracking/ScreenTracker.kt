package tracking

import androidx.fragment.app.Fragment

/** Records the screens the user opens, through the app's analytics. */
object ScreenTracker {
    @JvmStatic
    fun track(fragment: Fragment) = AnalyticsTracker.trackState("screen ${fragment.javaClass.simpleName}")
}
