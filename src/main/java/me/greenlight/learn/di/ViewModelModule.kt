/*
 * Registers ViewModelFactory as the ViewModelProvider.Factory and collects the screen ViewModels
 * into the map that the factory reads. Each @IntoMap binding adds one entry keyed by the class in
 * its @ViewModelKey, with a Provider that builds the ViewModel through its injectable constructor.
 */
package me.greenlight.learn.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import me.greenlight.dagger.compose.ViewModelKey
import me.greenlight.learn.ui.home.LearnHomeViewModel
import me.greenlight.learn.ui.parentvisibility.ParentVisibilityViewModel
import me.greenlight.learn.ui.parentvisibility.details.ParentVisibilityDetailsViewModel
import me.greenlight.learn.ui.parentvisibility.home.ParentVisibilityHomeViewModel
import me.greenlight.learn.ui.reward.congratsflyup.CongratsFlyUpViewModel
import me.greenlight.learn.ui.segment.binary.BinarySegmentViewModel
import me.greenlight.learn.ui.segment.multiplechoice.MultipleChoiceSegmentViewModel
import me.greenlight.learn.ui.segment.scenario.ScenarioSegmentViewModel
import me.greenlight.learn.ui.segment.wrapper.SegmentWrapperViewModel

@Module
abstract class ViewModelModule {

    /**
     * Any injection of ViewModelProvider.Factory receives the singleton ViewModelFactory.
     */
    @Binds
    abstract fun viewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * A ViewModel missing from this list has no map entry, so the factory cannot create it. Adding
     * one means writing a binding like this one, with its own class as the key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SegmentWrapperViewModel::class)
    internal abstract fun segmentWrapperViewModel(viewModel: SegmentWrapperViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BinarySegmentViewModel::class)
    internal abstract fun binarySegmentViewModel(viewModel: BinarySegmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MultipleChoiceSegmentViewModel::class)
    internal abstract fun multipleChoiceSegmentViewModel(viewModel: MultipleChoiceSegmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ScenarioSegmentViewModel::class)
    internal abstract fun scenarioSegmentViewModel(viewModel: ScenarioSegmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LearnHomeViewModel::class)
    internal abstract fun learnHomeViewModel(viewModel: LearnHomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ParentVisibilityViewModel::class)
    internal abstract fun parentVisibilityViewModel(viewModel: ParentVisibilityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ParentVisibilityHomeViewModel::class)
    internal abstract fun parentVisibilityHomeViewModel(viewModel: ParentVisibilityHomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ParentVisibilityDetailsViewModel::class)
    internal abstract fun parentVisibilityDetailsViewModel(viewModel: ParentVisibilityDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CongratsFlyUpViewModel::class)
    internal abstract fun congratsFlyUpViewModel(viewModel: CongratsFlyUpViewModel): ViewModel
}
