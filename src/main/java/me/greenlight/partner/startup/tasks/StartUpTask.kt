package me.greenlight.partner.startup.tasks

import android.content.Context

/**
 * A task run at application start-up, identified by [id], that may depend on other tasks by their ids.
 */
public interface StartUpTask {

    public sealed class Result {
        public object Success : Result()
        /**
         * The cause can be null when a failure has no throwable.
         */
        public data class Failure(public val ex: Throwable?) : Result()
    }

    public val id: String

    /**
     * By default a task has no prerequisites.
     */
    public fun dependencies(): List<String> {
        return emptyList()
    }

    public suspend fun execute(context: Context): Result
}
