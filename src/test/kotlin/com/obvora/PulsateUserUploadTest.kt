/*
 * Checks the user-data upload path. An attribute and a counter increment are first queued in the
 * local user table. A forced sync sends them and empties the queue, and an event created
 * afterwards reaches the stub backend. The test then checks the Authorization header and what the
 * backend stored.
 */
package com.obvora

import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.internal.Pulsate
import com.obvora.internal.PulsateProvider
import com.obvora.stub.PulsateBackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PulsateUserUploadTest {
    /**
     * Uses the same app id and key that startPulsate receives.
     */
    private val backend = PulsateBackendStub("app-1", "key-1")

    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        backend.server.shutdown()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    @Test
    fun queuedAttributeAndEventReachTheBackendWithTheToken() {
        startPulsate(PulsateAuthData("app-1", "key-1"), backend.start())
        val queue = PulsateProvider.getDI().appDatabase().pulsateUserDao()
        val users = Pulsate.getUserManager()

        users.createAttribute("level", 3)
        users.incrementCounter("logins", 2)
        // Both updates must be queued before the forced sync so that it sends them together.
        waitFor { queue.getUpdates().size == 2 }
        users.forceAttributeSync()
        waitFor { queue.getUpdates().isEmpty() }
        users.createEvent("opened_offers")
        waitFor { backend.events.isNotEmpty() }

        // takeRequest yields the earliest recorded request, so the token is checked on the first
        // upload, not only on the event.
        assertEquals("Token token=${backend.token}", backend.server.takeRequest().getHeader("Authorization"))
        // Values arrive as strings: the attribute 3 becomes "3", and the counter incremented by 2
        // from nothing becomes "2".
        assertEquals(mapOf("level" to "3", "logins" to "2"), backend.attributes)
        assertEquals(listOf("opened_offers"), backend.events)
    }
}
