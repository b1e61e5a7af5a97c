package me.greenlight.platform.log

import me.greenlight.platform.foundation.log.Log
import me.greenlight.platform.foundation.log.Logger

/**
 * Logger that hands every log to a set of handlers.
 *
 * @property handlers specific logger handlers that specify how
 *                    logs should function for specific platforms.
 */
public class GLLogger(private val handlers: Set<LogHandler>) : Logger {

    /**
     * Passes the [log] to every handler.
     */
    override fun log(log: Log): Unit {
        handlers.forEach { it.processLog(log) }
    }

    public interface LogHandler {
        public fun processLog(log: Log)
    }

}
