/*
 * Checks how the SDK's request handling gets and retires its token. Started with empty
 * credentials, a request succeeds once the app id and key are saved in the settings table. After
 * the stub backend marks the token retired, the next call gets 410 and the token is blacklisted in
 * the settings table. A further call then fails with 600 without reaching the server.
 */
package com.obvora

import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.settings.PulsateSettingsDBO
import com.obvora.stub.PulsateBackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class PulsateRequestInterceptorTest {
    /**
     * Expects the same app id and key that are saved into the settings below.
     */
    private val backend = PulsateBackendStub("app-2", "key-2")

    /**
     * Read before the SDK installs its own handler, so stop() can put the original back.
     */
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        backend.server.shutdown()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    /**
     * Turns the call's outcome into a code: 200 on success, otherwise the HttpException's code.
     * Any other exception fails the test.
     */
    private fun sendPrivacy(): Int = try {
        PulsateProvider.getDI().dataManager().setPrivacy("subscribe").blockingFirst()
        200
    } catch (e: HttpException) {
        e.code()
    }

    @Test
    fun tokenlessRequestWaitsForTheTokenAndA410RetiresIt() {
        // no credentials at start: the token is derived from the stored settings meanwhile
        val url = backend.start()
        startPulsate(PulsateAuthData("", ""), url)
        PulsateProvider.getDI().appDatabase().pulsateSettingsDao()
            .saveSettings(PulsateSettingsDBO(serverUrl = url, appId = "app-2", apiKey = "key-2"))

        assertEquals(200, sendPrivacy())
        assertEquals("subscribe", backend.profile["privacy"])

        // Listing the current token as retired makes the stub answer the next request with 410.
        backend.retiredTokens += backend.token
        assertEquals(410, sendPrivacy())
        // The request count is taken before the third call; it is unchanged afterwards, so the 600
        // was produced without sending a request.
        val served = backend.requestCount
        assertEquals(600, sendPrivacy())
        assertEquals(served, backend.requestCount)
        // The retired token appears exactly once among the blacklisted tokens.
        assertTrue(PulsateProvider.getDI().appDatabase().pulsateSettingsDao().countBlacklisted(backend.token) == 1)
    }
}
