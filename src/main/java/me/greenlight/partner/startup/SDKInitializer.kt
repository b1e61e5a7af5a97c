/*
 * Runs the injected set of start-up tasks when initialize is called, and reports progress to
 * listeners through InitializationStatusUpdatesDispatcher. initialize launches a coroutine on the
 * default dispatcher. That coroutine publishes InProgress, checks the dependency graph for cycles,
 * hands the tasks to StartUpTasksExecutor and maps its result to Failed or Successful. The status
 * lives in a volatile field that is written only under the observers list lock. As a result, a
 * listener attached at any time first receives the latest status and then every later change.
 */
package me.greenlight.partner.startup

import android.content.Context
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.greenlight.partner.startup.status.InitializationStatus
import me.greenlight.partner.startup.status.InitializationStatusListener
import me.greenlight.partner.startup.status.InitializationStatusUpdatesDispatcher
import me.greenlight.partner.startup.tasks.StartUpTask

internal class SDKInitializer @Inject constructor(
    private val startUpTasks: Set<@JvmSuppressWildcards StartUpTask>
) : InitializationStatusUpdatesDispatcher {

    private val initializationObservers = mutableListOf<InitializationStatusListener>()

    @Volatile
    private var initializationStatus: InitializationStatus = InitializationStatus.NotInitialized

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later initialize calls
     * can still run.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Depth-first walk where previous holds the tasks on the current path, and meeting one again
     * means a cycle. Example: A depends on B and B on A. The walk starts with current B and
     * previous {A}, then recurses into A with previous {A, B}, and A is found there, so it throws.
     */
    private fun ensureNoCircularDependencies(
        current: StartUpTask,
        previous: Set<StartUpTask>
    ) {
        if (previous.contains(current)) {
            throw IllegalStateException(
                "There is a circular dependency with ${current::class.java.name}"
            )
        }
        val dependencies = current.dependencies()
        if (dependencies.isEmpty()) {
            return
        }
        dependencies.forEach {
            ensureNoCircularDependencies(
                current = requireTask(it),
                previous = previous + current
            )
        }
    }

    /**
     * Starts one walk per direct dependency of every task, before any task is executed, so a cycle
     * or unknown id stops the run before execution.
     */
    private fun ensureNoCircularDependenciesBetweenTasks() {
        startUpTasks.forEach {
            it.dependencies().forEach { id ->
                ensureNoCircularDependencies(
                    current = requireTask(id),
                    previous = setOf(it)
                )
            }
        }
    }

    private suspend fun executeStartUpTasks(context: Context): StartUpExecutionResult =
        StartUpTasksExecutor(startUpTasks).execute(context)

    private fun mapStartUpTaskResultToInitializationStatus(
        result: StartUpExecutionResult
    ): InitializationStatus = if (result.isError) {
        InitializationStatus.Failed
    } else {
        InitializationStatus.Successful
    }

    /**
     * Linear scan by id, which throws for a dependency id that is not in the injected set.
     */
    private fun requireTask(id: String): StartUpTask =
        startUpTasks.firstOrNull { it.id == id }
            ?: throw IllegalStateException("Unknown task ID: $id")

    /**
     * Setting the field and notifying under the same lock as attachListener means a listener
     * attached concurrently sees either the old status and then the new one, or only the new one.
     * Iterating over a copy lets a listener attach or detach from inside onStatus.
     */
    private fun updateInitializationStatus(newInitializationStatus: InitializationStatus) {
        synchronized(initializationObservers) {
            initializationStatus = newInitializationStatus
            initializationObservers.toList().forEach { it.onStatus(newInitializationStatus) }
        }
    }

    /**
     * Replays the current status right away, on the caller's thread and while holding the lock.
     */
    override fun attachListener(listener: InitializationStatusListener) {
        synchronized(initializationObservers) {
            initializationObservers.add(listener)
            listener.onStatus(initializationStatus)
        }
    }

    override fun detachListener(listener: InitializationStatusListener) {
        synchronized(initializationObservers) {
            initializationObservers.remove(listener)
        }
    }

    override val currentStatus: InitializationStatus get() = initializationStatus

    /**
     * Returns immediately. Each call launches another full run with its own status updates.
     */
    fun initialize(context: Context) {
        coroutineScope.launch {
            updateInitializationStatus(InitializationStatus.InProgress)
            ensureNoCircularDependenciesBetweenTasks()
            val initResult = executeStartUpTasks(context)
            updateInitializationStatus(mapStartUpTaskResultToInitializationStatus(initResult))
        }
    }
}
