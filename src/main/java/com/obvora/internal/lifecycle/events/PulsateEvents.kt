/*
 * Defines the closed sets of events that listeners receive, one sealed hierarchy per source, so a
 * when over any set can be exhaustive.
 */
package com.obvora.internal.lifecycle.events

import android.app.Activity
import androidx.fragment.app.Fragment
import com.obvora.internal.data.model.session.PulsateStartAndGetData

sealed class PulsateActivityEvent {
    class OnActivityResumed(val activity: Activity) : PulsateActivityEvent()
    class OnActivityPaused(val activity: Activity) : PulsateActivityEvent()
}

sealed class PulsateFragmentEvent {
    class OnFragmentResumed(val fragment: Fragment) : PulsateFragmentEvent()
    class OnFragmentPaused(val fragment: Fragment) : PulsateFragmentEvent()
}

sealed class PulsateAppEvent {
    object OnAppForeground : PulsateAppEvent()
    object OnAppBackground : PulsateAppEvent()
}

sealed class PulsateSessionEvent {
    object OnDefault : PulsateSessionEvent()
    object OnPulsateLogout : PulsateSessionEvent()
    object OnPulsateSessionBlock : PulsateSessionEvent()
    object OnPulsateSessionEnd : PulsateSessionEvent()
    /**
     * The only session event that carries data. pulsateStartAndGetData is nullable and must be
     * checked.
     */
    class OnPulsateSessionStart(
        val success: Boolean,
        val aliasChanged: Boolean,
        val pulsateStartAndGetData: PulsateStartAndGetData?
    ) : PulsateSessionEvent()
}
