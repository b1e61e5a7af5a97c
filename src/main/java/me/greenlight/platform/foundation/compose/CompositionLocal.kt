/*
 * Declares static CompositionLocals for five foundation services, and each one throws when it is
 * read with no provider above it. WithFoundation takes instances of those services in any order
 * and validates them first. It then maps each instance to a ProvidedValue for its matching local
 * and provides them all around the content. Validation and mapping both reject an object that
 * implements none of the five interfaces.
 */
package me.greenlight.platform.foundation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.staticCompositionLocalOf
import me.greenlight.platform.foundation.Analytics
import me.greenlight.platform.foundation.Navigation
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.platform.foundation.log.Logger

// Navigation
public val LocalNavigation: ProvidableCompositionLocal<Navigation> =
    staticCompositionLocalOf { error("CompositionLocal for ${Navigation::class.simpleName} not present") }

// Analytics
public val LocalAnalytics: ProvidableCompositionLocal<Analytics> =
    staticCompositionLocalOf { error("CompositionLocal for ${Analytics::class.simpleName} not present") }

// Logger
public val LocalLogger: ProvidableCompositionLocal<Logger> =
    staticCompositionLocalOf { error("CompositionLocal for ${Logger::class.simpleName} not present") }

// Toaster
public val LocalToaster: ProvidableCompositionLocal<Toaster> =
    staticCompositionLocalOf { error("CompositionLocal for ${Toaster::class.simpleName} not present") }

// FeatureToggleProvider
public val LocalFeatureToggleProvider: ProvidableCompositionLocal<FeatureToggleProvider> =
    staticCompositionLocalOf { error("CompositionLocal for ${FeatureToggleProvider::class.simpleName} not present") }

/**
 * Order matters here, because validation reports a class under the first interface in this list
 * that it implements.
 */
private val foundationInterfaces =
    listOf(
        Navigation::class,
        Analytics::class,
        Logger::class,
        Toaster::class,
        FeatureToggleProvider::class,
    )

/**
 * Values are untyped. Passing two instances of one concrete class, or an object outside the five
 * interfaces, throws before anything is provided.
 */
@Composable
public fun WithFoundation(vararg values: Any, content: @Composable () -> Unit) {
    // check for duplication at the same lvl of the hierarchy
    validateFoundationBindings(*values)

    // transform values into CompositionLocal.provides(...)
    val providedValues: Array<ProvidedValue<*>> = values.map(Any::toProvidedValue).toTypedArray()

    // Passing every value in one call binds them all at the same hierarchy level.
    CompositionLocalProvider(
        values = *providedValues,
        content = content,
    )
}

/**
 * An object implementing several interfaces is bound only under the first matching branch, checked
 * in the order Toaster, Analytics, Logger, Navigation, FeatureToggleProvider.
 */
private fun Any.toProvidedValue(): ProvidedValue<*> =
    when (this) {
        is Toaster -> LocalToaster.provides(this)
        is Analytics -> LocalAnalytics.provides(this)
        is Logger -> LocalLogger.provides(this)
        is Navigation -> LocalNavigation.provides(this)
        is FeatureToggleProvider -> LocalFeatureToggleProvider.provides(this)
        else -> this::class.java.unknownFoundationClassError()
    }

/**
 * Returning Nothing lets callers use it in when and elvis branches. The error call throws
 * IllegalStateException.
 */
private fun Class<*>.unknownFoundationClassError(): Nothing {
    error(
        "Unknown foundation class: $this. See me.greenlight.platform.foundation.compose.compositionLocal.kt for available foundation CompositionLocals",
    )
}

private fun validateFoundationBindings(vararg values: Any) {
    // Grouping uses the concrete runtime class, so two instances of one Logger class form a group
    // of size 2 and check throws. Because map finishes every group before forEach starts, an
    // unknown class is reported ahead of any duplicate.
    values
        .groupBy(Any::javaClass)
        .map { (klass, duplicatedBoundValues) ->
            val kClass =
                foundationInterfaces.firstOrNull { kInterface ->
                    kInterface.java.isAssignableFrom(klass)
                }
            (kClass ?: klass.unknownFoundationClassError()) to duplicatedBoundValues
        }.forEach { (kClass, duplicatedBoundValues) ->
            check(duplicatedBoundValues.size == 1) {
                "Duplicate bindings. $kClass is bound ${duplicatedBoundValues.size} times. " +
                    "This can lead to subtle" +
                    "bugs when one composition local overrides another one at the same hierarchy " +
                    "level.Make sure that only one instance of each foundation level is bound"
            }
        }
}
