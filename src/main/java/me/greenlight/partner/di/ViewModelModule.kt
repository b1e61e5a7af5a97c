/*
 * Registers three assisted ViewModel factories into a map whose key is the factory's class, via
 * FactoryKey, and whose value type is AssistedViewModelFactory. Looking up a concrete Factory
 * class returns its instance. A new ViewModel needs its own entry here, and Dagger fails the build
 * if two entries share a key.
 */
package me.greenlight.partner.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import me.greenlight.dagger.compose.AssistedViewModelFactory
import me.greenlight.dagger.compose.FactoryKey
import me.greenlight.partner.ui.childdashboard.ChildDashboardViewModel
import me.greenlight.partner.ui.learn.LearnLoadingViewModel
import me.greenlight.partner.ui.setup.SetUpViewModel
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@Module
@ExcludeFromGeneratedCoverageReport
internal abstract class ViewModelModule {

    @Binds
    @IntoMap
    @FactoryKey(ChildDashboardViewModel.Factory::class)
    abstract fun bindChildDashboardViewModelFactory(
        factory: ChildDashboardViewModel.Factory,
    ): AssistedViewModelFactory

    @Binds
    @IntoMap
    @FactoryKey(LearnLoadingViewModel.Factory::class)
    abstract fun bindLearnLoadingViewModelFactory(
        factory: LearnLoadingViewModel.Factory,
    ): AssistedViewModelFactory

    @Binds
    @IntoMap
    @FactoryKey(SetUpViewModel.Factory::class)
    abstract fun bindSetUpViewModelFactory(
        factory: SetUpViewModel.Factory,
    ): AssistedViewModelFactory
}
