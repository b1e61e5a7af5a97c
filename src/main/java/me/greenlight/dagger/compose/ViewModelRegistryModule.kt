package me.greenlight.dagger.compose

import androidx.lifecycle.ViewModel

/**
 * Declares the registry binding and the maps of view models and assisted factories
 * used by [MultibindingDaggerViewModelRegistry].
 */
interface ViewModelRegistryModule {
    /**
     * Exposes the multibinding registry as the DaggerViewModelRegistry that daggerViewModel looks
     * up through WithViewModelRegistry.
     */
    fun bindViewModelFactoryRegistry(factory: MultibindingDaggerViewModelRegistry): DaggerViewModelRegistry

    /** Assisted view model factories keyed by their class. */
    fun viewModelAssistedFactories(): Map<Class<out AssistedViewModelFactory>, AssistedViewModelFactory>

    /** View models keyed by their class. */
    fun viewModelProviders(): Map<Class<out ViewModel>, ViewModel>
}
