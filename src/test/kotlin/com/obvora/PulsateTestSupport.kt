/*
 * Shared helpers for the SDK tests. startPulsate clears the SDK's static graph by reflection,
 * initialises it with the given credentials and sets its server URL. waitFor polls a condition.
 * Tests call startPulsate before reading anything from PulsateProvider.getDI(), because that is
 * the graph they inspect.
 */
package com.obvora

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.internal.Pulsate
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.settings.use_case.PulsateSettingsField

/** A fresh SDK (the graph is a process-wide singleton) talking to the stand-in at [serverUrl]. */
fun startPulsate(authData: PulsateAuthData, serverUrl: String) {
    // Setting the static component field to null makes the following init build a new graph
    // instead of reusing one left by an earlier test.
    PulsateProvider::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
    Pulsate.init(ApplicationProvider.getApplicationContext<Application>(), authData)
    PulsateDebugLogger.MULTI_LOGIN_MODE = true
    // The server URL is set through the settings use case after init, so later requests use the
    // given URL.
    PulsateProvider.getDI().settingsUseCases().updateSettings(PulsateSettingsField.UPDATE_SERVER_URL, serverUrl)
}

/**
 * Returns at once if the condition already holds. Otherwise it re-checks every 20 ms and throws
 * IllegalStateException("timed out") once 10 000 ms have passed with the condition still false.
 */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
