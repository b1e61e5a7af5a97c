package tracking

import logging.AppLog

/** The analytics session of a signed-in user; log-out or a new log-in ends it. */
class TrackingManager private constructor() {
    @Volatile
    var isSessionActive = false
        private set

    fun startSession() {
        isSessionActive = true
    }

    fun endSession() {
        if (isSessionActive) AppLog.info("analytics session ended")
        isSessionActive = false
    }

    companion object {
        private val INSTANCE = TrackingManager()

        @JvmStatic
        fun getInstance(): TrackingManager = INSTANCE
    }
}
