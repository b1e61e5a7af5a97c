/*
 * Supplies Rx schedulers by role; MVIViewModel observes user actions on main().
 */
package me.greenlight.platform.arch

import io.reactivex.Scheduler

interface SchedulersProvider {
    fun computation(): Scheduler
    fun newThread(): Scheduler
    fun io(): Scheduler
    fun main(): Scheduler
}
