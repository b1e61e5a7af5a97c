package me.greenlight.platform.authentication

import me.greenlight.platform.foundation.log.Log
import me.greenlight.platform.foundation.log.Logger

fun Logger.d(tag: String, message: String, params: Map<String, Any> = emptyMap()) {
    log(tag, message, Log.Level.DEBUG, params)
}

fun Logger.e(tag: String, message: String, params: Map<String, Any> = emptyMap()) {
    log(tag, message, Log.Level.ERROR, params)
}

fun Logger.i(tag: String, message: String, params: Map<String, Any> = emptyMap()) {
    log(tag, message, Log.Level.INFO, params)
}

/**
 * Builds the Log so that d, e, i and w differ only by level. Note that level comes after message
 * here, unlike in the Log constructor call below.
 */
private fun Logger.log(
    tag: String,
    message: String,
    level: Log.Level,
    params: Map<String, Any>
) {
    log(
        Log(
            level = level,
            tag = tag,
            message = message,
            params = params
        )
    )
}

fun Logger.w(tag: String, message: String, params: Map<String, Any> = emptyMap()) {
    log(tag, message, Log.Level.WARN, params)
}
