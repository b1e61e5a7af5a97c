/*
 * Start-up task that initializes the AndroidThreeTen library with the given context and then
 * reports success; it declares no dependencies.
 */
package me.greenlight.partner.startup.tasks

import android.content.Context

import javax.inject.Inject

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

import com.jakewharton.threetenabp.AndroidThreeTen

@ExcludeFromGeneratedCoverageReport
public class AndroidThreeTenStartUpTask @Inject constructor() : StartUpTask {

    public override suspend fun execute(context: Context): StartUpTask.Result {
        // Any exception thrown here propagates out of execute uncaught.
        AndroidThreeTen.init(context)

        return StartUpTask.Result.Success
    }

    public override val id: String = "StartUpTask.AndroidThreeTenStartUpTask"
}
