/*
 * Routes the app's logging to android.util.Log. The static functions forward to one shared Logger
 * under the fixed tag, and tag() makes a Logger for another tag. A null message or format is
 * logged as an empty string.
 */
package logging

import android.util.Log

/**
 * The app's log: every line goes to logcat under one tag. [logger] is the instance form the
 * screens call (`AppLog.logger.log(...)`), the functions below the static form.
 */
object AppLog {
    private const val TAG = "IFS"

    @JvmField
    val logger = Logger(TAG)

    @JvmStatic fun log(message: String?) = logger.log(message)
    @JvmStatic fun d(message: String?) = logger.debug(message)
    @JvmStatic fun debug(message: String?) = logger.debug(message)
    /**
     * The args fill the format's placeholders through String.format before the line is written at
     * DEBUG level.
     */
    @JvmStatic fun debug(format: String?, vararg args: Any?) = logger.debug(format, *args)
    @JvmStatic fun info(message: String?) = logger.info(message)
    @JvmStatic fun warn(message: String?) = logger.warn(message)
    @JvmStatic fun e(message: String?) = logger.error(message)
    @JvmStatic fun e(message: String?, throwable: Throwable?) = logger.error(message, throwable)
    /**
     * Unlike the one-argument d, this form calls Log.d directly with the throwable instead of
     * going through logger, though under the same tag.
     */
    @JvmStatic fun d(message: String?, throwable: Throwable?) { Log.d(TAG, message.orEmpty(), throwable) }
    @JvmStatic fun error(message: String?) = logger.error(message)
    @JvmStatic fun error(throwable: Throwable) = logger.error(throwable.message, throwable)
    /**
     * Each call builds a new Logger; nothing is cached between calls.
     */
    @JvmStatic fun tag(tag: String) = Logger(tag)

    class Logger(private val tag: String) {
        // log and info both write at INFO level.
        fun log(message: String?) { Log.i(tag, message.orEmpty()) }
        fun debug(message: String?) { Log.d(tag, message.orEmpty()) }
        fun debug(format: String?, vararg args: Any?) { Log.d(tag, format.orEmpty().format(*args)) }
        fun info(message: String?) { Log.i(tag, message.orEmpty()) }
        fun warn(message: String?) { Log.w(tag, message.orEmpty()) }
        fun error(message: String?, throwable: Throwable? = null) { Log.e(tag, message.orEmpty(), throwable) }
        fun error(throwable: Throwable, message: String?) { Log.e(tag, message.orEmpty(), throwable) }
    }
}
