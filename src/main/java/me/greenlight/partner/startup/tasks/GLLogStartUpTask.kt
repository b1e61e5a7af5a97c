/*
 * Start-up task that hands the injected Logger to GLLog once and then reports success; it declares
 * no dependencies.
 */
package me.greenlight.partner.startup.tasks

import android.content.Context

import javax.inject.Inject

import me.greenlight.common.utils.GLLog
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.foundation.log.Logger

@ExcludeFromGeneratedCoverageReport
public class GLLogStartUpTask @Inject constructor(
    private val logger: Logger
) : StartUpTask {

    public override suspend fun execute(context: Context): StartUpTask.Result {
        GLLog.initialize(logger)

        return StartUpTask.Result.Success
    }

    public override val id: String = "StartUpTask.GLLogStartUpTask"

    /**
     * Holds the same string as id, so other tasks can name this one in their dependencies without
     * needing an instance.
     */
    public companion object {
        public const val ID: String = "StartUpTask.GLLogStartUpTask"
    }
}
