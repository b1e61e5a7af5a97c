/*
 * Reduces per-task results to one flag that is true if any task returned Failure, and false for an
 * empty map.
 */
package me.greenlight.partner.startup

import me.greenlight.partner.startup.tasks.StartUpTask

internal class StartUpExecutionResult(results: Map<String, StartUpTask.Result>) {

    val isError: Boolean = results.values.any { it is StartUpTask.Result.Failure }
}
