package me.greenlight.sdui.log

import me.greenlight.sdui.SDUi
import me.greenlight.sdui.config.SDUiNotInitializedException

/** Where SDUi writes its log lines; the host hands one to [SDUi.init]. */
fun interface SDUiLogger {
    fun log(level: Level, message: String)

    enum class Level { DEBUG, INFO, WARN, ERROR }
}

/** Before [SDUi.init] (and after a reset) nothing is logged. */
private fun log(level: SDUiLogger.Level, message: String) {
    val logger = try {
        SDUi.config.logger
    } catch (e: SDUiNotInitializedException) {
        return
    }
    logger.log(level, message)
}

fun logd(message: String) = log(SDUiLogger.Level.DEBUG, message)
fun logi(message: String) = log(SDUiLogger.Level.INFO, message)
fun logw(message: String) = log(SDUiLogger.Level.WARN, message)
fun loge(message: String) = log(SDUiLogger.Level.ERROR, message)
