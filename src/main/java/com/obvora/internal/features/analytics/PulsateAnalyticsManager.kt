/*
 * Records how long each non-Pulsate activity and each fragment other than the navigation host
 * stays resumed. Lifecycle events arrive through the listener overrides. A resume creates a
 * PulsateScreenRecordDBO and keeps it in a map keyed by the instance's toString(). The matching
 * pause stamps its end, removes it from the map and launches an insert through the analytics use
 * cases. The map is the only state shared between the resume and pause paths, so a record is saved
 * only when a resume for the same instance came before the pause.
 */
package com.obvora.internal.features.analytics

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.obvora.internal.features.analytics.data.room.models.PulsateScreenRecordDBO
import com.obvora.internal.features.analytics.domain.use_case.PulsateAnalyticsUseCases
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.fcm.helper.PulsateNotificationClickActivity
import com.obvora.internal.features.fcm.helper.PulsateNotificationClickButtonActivity
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent
import com.obvora.internal.util.PulsateCallToActionActivity
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PulsateAnalyticsManager @Inject constructor(
    private val mUseCases: PulsateAnalyticsUseCases
) : PulsateLifecycleListener() {

    /**
     * Open screen records, keyed by the toString() of the activity or fragment instance rather
     * than by class name. An entry lives from a resume until the matching pause removes it. A
     * second resume for the same key before a pause replaces the earlier record without saving it.
     */
    private val mScreenRecordMap = HashMap<String, PulsateScreenRecordDBO>()

    init {
        log("PulsateAnalyticsManager - init")
    }

    /**
     * Closes the record that handleActivityResume opened for this instance. If the activity is
     * filtered out or no record exists, nothing is saved.
     */
    private fun handleActivityPause(activity: Activity) {
        log("PulsateAnalyticsManager - handleActivityPause(activity == $activity)")
        val activityName = activity::class.java.simpleName
        if(shouldLogActivity(activityName)) {
            val screenRecordDBO = mScreenRecordMap[activity.toString()]
            screenRecordDBO?.also { recordDBO ->
                recordDBO.setEndAt()
                // The record is removed before the insert is launched, so a repeated pause of the
                // same instance finds nothing and cannot save it twice. The coroutine keeps its
                // own reference to recordDBO.
                mScreenRecordMap.remove(activity.toString())
                // The insert is launched as a coroutine in mScope with mHandler, so this method
                // returns without waiting for the write.
                mScope.launch(mHandler) {
                    mUseCases.insertAnalytics(recordDBO)
                }
            }
        }
    }

    private fun handleActivityResume(activity: Activity) {
        log("PulsateAnalyticsManager - handleActivityResume(activity == $activity)")
        val activityName = activity::class.java.simpleName
        if(shouldLogActivity(activityName)) {
            // A fresh record starts at every resume and overwrites any unclosed record for the
            // same instance.
            mScreenRecordMap[activity.toString()] = PulsateScreenRecordDBO(screen = activity::class.java.simpleName)
        }
    }

    private fun handleFragmentPause(fragment: Fragment) {
        log("PulsateAnalyticsManager - handleFragmentPause(fragment == $fragment)")
        // The navigation host is skipped by simple name here and in handleFragmentResume, so it
        // neither opens nor closes a record. Only the fragments it hosts are timed.
        if(fragment::class.java.simpleName == NavHostFragment::class.java.simpleName) {
            return
        }
        // A null here means no resume was recorded for this fragment instance, for example when
        // the pause arrives without a prior resume.
        val screenRecordDBO = mScreenRecordMap[fragment.toString()]
        if(screenRecordDBO != null) {
            screenRecordDBO.setEndAt()
            // Remove from map
            mScreenRecordMap.remove(fragment.toString())

            // Save record to DB
            mScope.launch(mHandler) {
                mUseCases.insertAnalytics(screenRecordDBO)
            }

            log("PulsateAnalyticsManager - handleFragmentPause() - screenRecordDBO != null - save screen record - $screenRecordDBO")
        } else {
            log("PulsateAnalyticsManager - handleFragmentPause() - screenRecordDBO == null - failed to save screen record")
        }
    }

    private fun handleFragmentResume(fragment: Fragment) {
        log("PulsateAnalyticsManager - handleFragmentResume(fragment == $fragment)")
        var fragmentSimpleName = fragment::class.java.simpleName
        if(fragmentSimpleName == NavHostFragment::class.java.simpleName) {
            return
        }

        // Update the simple name to something more readable
        if(fragmentSimpleName.startsWith("Pulsate")) {
            // Known Pulsate fragments get display names, and both thread fragments become "Pulsate
            // Conversation". A Pulsate-prefixed class that is not listed keeps its simple class
            // name, as does any other fragment.
            when(fragmentSimpleName) {
                "PulsateFeedFragment" -> { fragmentSimpleName = "Pulsate Feed" }
                "PulsateThreadFragment" -> { fragmentSimpleName = "Pulsate Conversation" }
                "PulsateCardFrontFragment" -> { fragmentSimpleName = "Pulsate Single Card" }
                "PulsateCardBackFragment" -> { fragmentSimpleName = "Pulsate Card Back" }
                "PulsateCardThreadFragment" -> { fragmentSimpleName = "Pulsate Conversation" }
            }
        }

        // The stored screen name is the readable name, while the log line below prints the raw
        // class name.
        val screenRecordDBO = PulsateScreenRecordDBO(screen = fragmentSimpleName)
        log("PulsateAnalyticsManager - handleFragmentResume() - ${fragment::class.java.simpleName} added to mScreenRecordMap - $screenRecordDBO")
        mScreenRecordMap[fragment.toString()] = screenRecordDBO
    }

    /**
     * log provides a standardized method of logging.
     */
    private fun log(message: String)  {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_PULSATE_ANALYTICS_MANAGER,
            PulsateLogTag.PULSATE_ANALYTICS_MANAGER,
            message
        )
    }

    /**
     * shouldLogActivity will check the activity name passed in and determine whether to
     * log it or not.
     */
    private fun shouldLogActivity(activityName: String): Boolean {
        // Activities whose simple name starts with "Pulsate" are never timed, along with the three
        // named classes. For example, "MainActivity" returns true and is recorded.
        if(activityName == PulsateCallToActionActivity::class.java.simpleName ||
            activityName == PulsateNotificationClickActivity::class.java.simpleName ||
            activityName == PulsateNotificationClickButtonActivity::class.java.simpleName||
            activityName.startsWith("Pulsate")) {
            return false
        }
        return true
    }

    /**
     * LIFECYCLE LISTENER METHODS
     */
    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {
        log("PulsateAnalyticsManager - onPulsateActivityEvent()")
        // Only resume and pause are handled; any other activity event passes through the when with
        // no action.
        when(event) {
            is PulsateActivityEvent.OnActivityResumed -> {
                handleActivityResume(event.activity)
            }
            is PulsateActivityEvent.OnActivityPaused -> {
                handleActivityPause(event.activity)
            }
        }
    }

    /**
     * App events are only logged and leave open screen records untouched.
     */
    override fun onPulsateAppEvent(event: PulsateAppEvent) {
        log("PulsateAnalyticsManager - onPulsateAppEvent()")
    }

    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) {
        log("PulsateAnalyticsManager - onPulsateFragmentEvent(event == $event)")
        when(event) {
            is PulsateFragmentEvent.OnFragmentResumed -> {
                handleFragmentResume(event.fragment)
            }
            is PulsateFragmentEvent.OnFragmentPaused -> {
                handleFragmentPause(event.fragment)
            }
        }
    }

    /**
     * Session events are only logged, so open records are not closed when a session event arrives.
     */
    override fun onPulsateSessionEvent(event: PulsateSessionEvent) {
        log("PulsateAnalyticsManager - onPulsateSessionEvent()")
    }
}
