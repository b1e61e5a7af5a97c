package com.obvora.internal.lifecycle

import com.obvora.internal.PulsateProvider
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Base of the managers that PulsateLifecycleObserver hands app, activity, fragment and session
 * events to. Their background work runs on mScope; failures go to the crash reporter.
 */
abstract class PulsateLifecycleListener {
    protected val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    protected val mHandler = CoroutineExceptionHandler { _, exception ->
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
    }

    abstract fun onPulsateActivityEvent(event: PulsateActivityEvent)
    abstract fun onPulsateAppEvent(event: PulsateAppEvent)
    abstract fun onPulsateFragmentEvent(event: PulsateFragmentEvent)
    abstract fun onPulsateSessionEvent(event: PulsateSessionEvent)
}
