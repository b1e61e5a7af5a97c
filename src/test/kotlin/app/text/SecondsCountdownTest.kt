/*
 * Runs a three-second countdown on the main looper and checks that it reports 3, 2 and 1 whole
 * seconds and then finishes, in that order.
 */
package app.text

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SecondsCountdownTest {

    @Test
    fun reportsWholeSecondsThenFinishes() {
        val events = mutableListOf<String>()
        SecondsCountdown(3, listener = object : CountdownListener {
            override fun onTick(secondsUntilFinished: Long) {
                events += "tick $secondsUntilFinished"
            }

            override fun onFinish() {
                events += "finish"
            }
        })

        // Advancing the fake clock by four seconds, one more than the count, leaves room for the
        // finish call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertEquals(listOf("tick 3", "tick 2", "tick 1", "finish"), events)
    }
}
