package me.greenlight.dagger.compose

import kotlin.reflect.KClass

/**
 * Associates a function with the [AssistedViewModelFactory] class given in [value].
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FactoryKey(val value: KClass<out AssistedViewModelFactory>)
