/*
 * Holds one lazily created, process-wide instance with a cached thread pool for background work
 * and an executor that posts to the main looper.
 */
package executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The framework's background executor, shared for the life of the process. */
class AppExecutors private constructor() {
    /**
     * Daemon threads, so idle workers never keep the process alive.
     */
    val executor: Executor = Executors.newCachedThreadPool { r -> Thread(r, "rdc-worker").apply { isDaemon = true } }
    private val mainHandler = Handler(Looper.getMainLooper())

    fun mainThread(): Executor = Executor { mainHandler.post(it) }

    companion object {
        @JvmStatic
        val instance: AppExecutors by lazy { AppExecutors() }
    }
}
