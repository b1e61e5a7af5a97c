package me.greenlight.partner.startup

import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import me.greenlight.partner.startup.tasks.StartUpTask

/**
 * Runs the start-up tasks in rounds: each round runs, side by side, the tasks whose dependencies
 * have all finished. A task that throws counts as a Failure, and so does a task whose dependency
 * failed (it is not run).
 */
internal class StartUpTasksExecutor(private val startUpTasks: Set<StartUpTask>) {

    suspend fun execute(context: Context): StartUpExecutionResult = coroutineScope {
        val results = mutableMapOf<String, StartUpTask.Result>()
        var pending = startUpTasks.toList()
        while (pending.isNotEmpty()) {
            val ready = pending.filter { task -> task.dependencies().all { it in results } }
            if (ready.isEmpty()) break
            pending = pending - ready.toSet()
            ready.map { task ->
                async {
                    val failedDependency = task.dependencies().any { results[it] is StartUpTask.Result.Failure }
                    task to if (failedDependency) {
                        StartUpTask.Result.Failure(IllegalStateException("A dependency of ${task.id} failed"))
                    } else {
                        try {
                            task.execute(context)
                        } catch (e: Exception) {
                            StartUpTask.Result.Failure(e)
                        }
                    }
                }
            }.awaitAll().forEach { (task, result) -> results[task.id] = result }
        }
        StartUpExecutionResult(results)
    }
}
