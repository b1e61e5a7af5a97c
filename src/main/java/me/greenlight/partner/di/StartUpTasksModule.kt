/*
 * Collects five startup tasks into a Set<StartUpTask> for whatever code runs them at startup. None
 * of these bindings is @Singleton, so each task's scope comes only from how its own class is
 * declared. Declaration order here sets no run order; any dependency between tasks must be handled
 * by the consumer of the set.
 */
package me.greenlight.partner.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import me.greenlight.partner.startup.tasks.AndroidThreeTenStartUpTask
import me.greenlight.partner.startup.tasks.GLLogStartUpTask
import me.greenlight.partner.startup.tasks.IdentityProviderStartUpTask
import me.greenlight.partner.startup.tasks.LearnSDKStartUpTask
import me.greenlight.partner.startup.tasks.MoveMoneySDKStartUpTask
import me.greenlight.partner.startup.tasks.StartUpTask
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@Module
@ExcludeFromGeneratedCoverageReport
abstract class StartUpTasksModule {

    @Binds
    @IntoSet
    abstract fun bindIdentityProviderStartUpTask(
        task: IdentityProviderStartUpTask,
    ): StartUpTask

    @Binds
    @IntoSet
    abstract fun bindAndroidThreeTenStartUpTask(
        task: AndroidThreeTenStartUpTask,
    ): StartUpTask

    @Binds
    @IntoSet
    abstract fun bindLearnSDKStartUpTask(
        task: LearnSDKStartUpTask,
    ): StartUpTask

    @Binds
    @IntoSet
    abstract fun bindMoveMoneySDKStartUpTask(
        task: MoveMoneySDKStartUpTask,
    ): StartUpTask

    @Binds
    @IntoSet
    abstract fun bindGLLogStartUpTask(
        task: GLLogStartUpTask,
    ): StartUpTask
}
