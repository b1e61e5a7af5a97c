/*
 * Forwards tagged log messages with optional parameters to one Logger set through initialize, with
 * one entry point per level. initialize must run before any logging call, or sendLog throws
 * IllegalStateException; calling it again replaces the logger for all later calls.
 */
package me.greenlight.common.utils

import me.greenlight.platform.foundation.log.Log
import me.greenlight.platform.foundation.log.Logger

object GLLog {
    private lateinit var logger: Logger

    private fun sendLog(log: Log) {
        try {
            logger.log(log)
        } catch (ex: UninitializedPropertyAccessException){
            throw (IllegalStateException("GLLog.initialize not called"))
        }
    }

    fun e(tag: String, message: String, params: Map<String, Any> = mapOf()) {
        sendLog(Log(Log.Level.ERROR, tag, message, params))
    }

    fun d(tag: String, message: String, params: Map<String, Any> = mapOf()) {
        sendLog(Log(Log.Level.DEBUG, tag, message, params))
    }

    fun w(tag: String, message: String, params: Map<String, Any> = mapOf()) {
        sendLog(Log(Log.Level.WARN, tag, message, params))
    }

    fun i(tag: String, message: String, params: Map<String, Any> = mapOf()) {
        sendLog(Log(Log.Level.INFO, tag, message, params))
    }

    fun initialize(logger: Logger) {
        GLLog.logger = logger
    }
}
