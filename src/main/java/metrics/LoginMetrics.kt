package metrics

import android.os.SystemClock

/** Times a log-in from the button to home. */
object LoginMetrics {
    @JvmStatic
    var startedAt = 0L
        private set

    @JvmStatic
    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }
}
