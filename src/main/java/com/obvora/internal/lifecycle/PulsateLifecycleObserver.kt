/*
 * Turns the application's activity and fragment callbacks into events and hands each event to
 * every listener, in list order. Only resume and pause become events; the other activity callbacks
 * do nothing. Fragment callbacks arrive only after onActivityCreated has registered this object
 * with a FragmentActivity's fragment manager, so other activities produce no fragment events.
 * Session events come in from outside through sessionEvent.
 */
package com.obvora.internal.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent

/**
 * Turns the application's activity and fragment lifecycle into Pulsate events for the listeners.
 */
class PulsateLifecycleObserver(private val listeners: List<PulsateLifecycleListener>) :
    Application.ActivityLifecycleCallbacks, FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Fans a session event out to every listener, in list order.
     */
    fun sessionEvent(event: PulsateSessionEvent) = listeners.forEach { it.onPulsateSessionEvent(event) }

    /**
     * true also covers nested child fragments. The safe cast skips activities that are not
     * FragmentActivity.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(this, true)
    }

    override fun onActivityResumed(activity: Activity) =
        listeners.forEach { it.onPulsateActivityEvent(PulsateActivityEvent.OnActivityResumed(activity)) }

    override fun onActivityPaused(activity: Activity) =
        listeners.forEach { it.onPulsateActivityEvent(PulsateActivityEvent.OnActivityPaused(activity)) }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) =
        listeners.forEach { it.onPulsateFragmentEvent(PulsateFragmentEvent.OnFragmentResumed(f)) }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) =
        listeners.forEach { it.onPulsateFragmentEvent(PulsateFragmentEvent.OnFragmentPaused(f)) }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
