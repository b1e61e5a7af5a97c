/*
 * Gives RxJava schedulers to code that depends on the SchedulersProvider abstraction, mapping each
 * role to the standard RxJava or RxAndroid scheduler.
 */
package me.greenlight.learn.util.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.greenlight.platform.arch.SchedulersProvider
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

/**
 * Each method calls through on every invocation. main() uses AndroidSchedulers, the others Schedulers.
 */
@ExcludeFromGeneratedCoverageReport
class AppSchedulersProvider : SchedulersProvider {
    override fun io(): Scheduler = Schedulers.io()

    override fun newThread(): Scheduler = Schedulers.newThread()

    override fun computation(): Scheduler = Schedulers.computation()

    /**
     * This is the Android main-thread scheduler, so results observed on it run on the UI thread.
     */
    override fun main(): Scheduler = AndroidSchedulers.mainThread()
}
