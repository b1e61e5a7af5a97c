/*
 * A structured log record made of a level, tag, message and optional parameters, plus the Logger
 * that receives it.
 */
package me.greenlight.platform.foundation.log

public data class Log(
    val level: Level,
    val tag: String,
    val message: String,
    val params: Map<String, Any?> = emptyMap(),
) {
    public enum class Level { DEBUG, INFO, WARN, ERROR }
}

public interface Logger {
    public fun log(log: Log)
}
