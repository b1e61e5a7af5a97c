package me.greenlight.platform.authentication

import me.greenlight.platform.foundation.log.Log
import me.greenlight.platform.foundation.log.Logger

fun Logger.d(tag: String, subject: String?, params: Map<String, Any?> = emptyMap()) {
    log(tag, subject, Log.Level.DEBUG, params)
}

fun Logger.e(tag: String, subject: String?, params: Map<String, Any?> = emptyMap()) {
    log(tag, subject, Log.Level.ERROR, params)
}

fun Logger.i(tag: String, subject: String?, params: Map<String, Any?> = emptyMap()) {
    log(tag, subject, Log.Level.INFO, params)
}

/**
 * Builds the Log so that d, e, i and w differ only by level. Note that level comes after subject
 * here, unlike in the Log constructor call below.
 */
private fun Logger.log(
    tag: String,
    subject: String?,
    level: Log.Level,
    params: Map<String, Any?>
) {
    log(
        Log(
            level = level,
            tag = tag,
            message = subject.orEmpty(),
            params = params
        )
    )
}

fun Logger.w(tag: String, subject: String?, params: Map<String, Any?> = emptyMap()) {
    log(tag, subject, Log.Level.WARN, params)
}
