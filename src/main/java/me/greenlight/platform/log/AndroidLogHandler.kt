package me.greenlight.platform.log

import me.greenlight.platform.foundation.log.Log

public class AndroidLogHandler : GLLogger.LogHandler {

    // Only warnings are written to logcat; the other levels are read and dropped.
    override fun processLog(log: Log) {
        when (log.level) {
            Log.Level.INFO -> {
                log.tag
                log.message
            }
            Log.Level.DEBUG -> {
                log.tag
                log.message
            }
            Log.Level.WARN -> android.util.Log.w(log.tag, log.message)
            Log.Level.ERROR -> {
                log.tag
                log.message
            }
        }
    }

}
