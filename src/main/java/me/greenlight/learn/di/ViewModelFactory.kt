/*
 * Creates ViewModels by looking up the requested class in the Dagger-built map from
 * ViewModelModule and asking that entry's Provider for an instance. The lookup matches the exact
 * class, not its supertypes.
 */
package me.greenlight.learn.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Return the associated ViewModel for a given class
        return viewModels[modelClass]?.get() as T
    }
}
