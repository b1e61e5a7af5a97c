package me.greenlight.dagger.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Defaults to null so that viewModelRegistry fails with a clear message when no
 * WithViewModelRegistry ancestor exists.
 */
private val LocalDaggerViewModelRegistry = compositionLocalOf<DaggerViewModelRegistry?> { null }

/**
 * Creates a [ViewModel] of type [T] with custom creation logic using [DaggerViewModelRegistry]. By using this method
 * you get to keep all dependencies of the passed [owner]
 * (such as the default creation arguments,
 * navigation graph arguments for entries of [NavBackStackEntry]).
 */
@Composable
inline fun <reified T : ViewModel> daggerViewModel(
    owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    noinline viewModelInstanceCreator: CreationExtras.(DaggerViewModelRegistry) -> T,
): T {
    // Read during composition because the creation lambda below is not composable and cannot read
    // composition locals.
    val registry = viewModelRegistry()
    // The creator runs only when owner's store has no T yet; otherwise the stored instance is
    // returned and the lambda is ignored.
    return viewModel(owner) { viewModelInstanceCreator(registry) }
}

/**
 * Creates a [ViewModel] of type [T] with the assisted factory [Factory] that the
 * [DaggerViewModelRegistry] binds.
 */
@JvmName("daggerViewModelFromFactory")
@Composable
inline fun <reified T : ViewModel, reified Factory : AssistedViewModelFactory> daggerViewModel(
    owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    noinline viewModelInstanceCreator: CreationExtras.(Factory) -> T,
): T = daggerViewModel<T>(owner) { registry -> viewModelInstanceCreator(registry.factory(Factory::class.java)) }

/**
 * Creates a [ViewModel] of type [T] obtained from the [DaggerViewModelRegistry].
 */
@Composable
inline fun <reified T : ViewModel> daggerViewModel(
    owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
): T {
    val registry = viewModelRegistry()
    // The class key comes from the reified T, so the registry needs a binding for exactly this
    // class, not a supertype.
    return viewModel(owner) { registry.get(T::class.java) }
}

/**
 * Provides [factoryRegistry] to consumers(descendant composables) of this method.
 */
@Composable
fun WithViewModelRegistry(
    factoryRegistry: DaggerViewModelRegistry,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalDaggerViewModelRegistry provides factoryRegistry,
        content = content
    )
}

@Composable
fun viewModelRegistry(): DaggerViewModelRegistry {
    return checkNotNull(LocalDaggerViewModelRegistry.current) {
        "No DaggerViewModelRegistry was provided via ${LocalDaggerViewModelRegistry::class.simpleName}"
    }
}
