package me.greenlight.dagger.compose

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.Multibinds

/**
 * Declares the registry binding and the maps of view models and assisted factories
 * used by [MultibindingDaggerViewModelRegistry].
 */
@Module
interface ViewModelRegistryModule {
    /**
     * Exposes the multibinding registry as the DaggerViewModelRegistry that daggerViewModel looks
     * up through WithViewModelRegistry.
     */
    @Binds
    fun bindViewModelFactoryRegistry(factory: MultibindingDaggerViewModelRegistry): DaggerViewModelRegistry

    /** Assisted view model factories keyed by their class. */
    @Multibinds
    fun viewModelAssistedFactories(): Map<Class<out AssistedViewModelFactory>, AssistedViewModelFactory>

    /** View models keyed by their class. */
    @Multibinds
    fun viewModelProviders(): Map<Class<out ViewModel>, ViewModel>
}
