package me.greenlight.dagger.compose

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * A factory of view models that take arguments at creation (assisted injection).
 */
interface AssistedViewModelFactory

/**
 * Hands out the view models and assisted factories that the component binds, by class.
 */
interface DaggerViewModelRegistry {
    fun <Factory : AssistedViewModelFactory> factory(klass: Class<Factory>): Factory
    fun <T : ViewModel> get(klass: Class<T>): T
}

/**
 * Map key of a view model bound into the registry's map.
 */
@MapKey
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
