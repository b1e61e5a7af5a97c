/*
 * Resolves view models and assisted factories by their class from two injected maps of providers,
 * failing with an error that names the class when no entry exists.
 */
package me.greenlight.dagger.compose

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class MultibindingDaggerViewModelRegistry @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
    private val factories: Map<Class<out AssistedViewModelFactory>, @JvmSuppressWildcards Provider<AssistedViewModelFactory>>,
) : DaggerViewModelRegistry {
    override fun <Factory: AssistedViewModelFactory> factory(klass: Class<Factory>): Factory {
        // A missing key throws IllegalStateException; the cast relies on each entry being bound
        // under its own class.
        return checkNotNull(factories[klass]?.get()) {
            "Factory for \"${klass.name}\" was not found. Make sure it is bound(@Binds) in the module."
        } as Factory
    }

    override fun <T : ViewModel> get(klass: Class<T>): T {
        return checkNotNull(viewModels[klass]?.get()) {
            "ViewModel for \"${klass.name}\" was not found. Make sure it is bound(@Binds) in the module."
        } as T
    }
}
