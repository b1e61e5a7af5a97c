/*
 * Keeps the ids of start-up tasks that have run, and answers whether a given task is among them.
 * Writes go through a coroutine Mutex so concurrent saves do not lose ids.
 */
package me.greenlight.partner.startup

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import me.greenlight.partner.startup.tasks.StartUpTask
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
internal class ExecutedStartUpTaskRecord {

    private val mutex: Mutex = Mutex()
    private val executedTasksIds = mutableListOf<String>()

    suspend fun save(tasks: List<StartUpTask>) {
        mutex.withLock {
            // Duplicates are kept, so saving the same task twice stores its id twice.
            executedTasksIds += tasks.map { it.id }
        }
    }

    suspend fun save(task: StartUpTask) {
        mutex.withLock { executedTasksIds += task.id }
    }

    /**
     * Matches by id only, so two task objects that share an id count as the same task.
     */
    fun isInitialized(task: StartUpTask): Boolean = executedTasksIds.any { it == task.id }
}
