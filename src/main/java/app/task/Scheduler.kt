/*
 * A Task2 that also accepts Runner instances to schedule.
 */
package app.task

interface Scheduler : Task2 {
    fun schedule(runner: Runner)
}
