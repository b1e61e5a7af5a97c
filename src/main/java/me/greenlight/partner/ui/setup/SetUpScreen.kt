/*
 * Renders the setup screen: a back-button top bar above a loading placeholder chosen by the view
 * model's state. It navigates away once the state carries a deeplink. The view model is built from
 * the nearest ViewModelStoreOwner through a registry factory, and its state is collected only
 * while the lifecycle is at least started.
 */
package me.greenlight.partner.ui.setup

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import me.greenlight.dagger.compose.viewModelRegistry
import me.greenlight.ui.Screen
import me.greenlight.ui.component.Base
import me.greenlight.ui.component.Component

@Composable
private fun Loading(id: String, modifier: Modifier = Modifier) {
    // Without a remember key, the lookup runs once for this call site, and a later different id
    // keeps the first result.
    val loading = remember { SetUpLoading.getLoadingById(id) }
    loading.Show(modifier.fillMaxWidth())
}

@Composable
fun SetUpScreen(
    navigateToDeeplink: (Uri) -> Unit,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: SetUpViewModel = run {
        // Throws IllegalStateException when no owner is provided.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val registry = viewModelRegistry()
        viewModel(viewModelStoreOwner) {
            // This factory runs only when the owner's store has no SetUpViewModel yet; the
            // SavedStateHandle comes from the owner's creation extras.
            registry.factory(SetUpViewModel.Factory::class.java).create(createSavedStateHandle())
        }
    },
) {
    val state by model.state.collectAsStateWithLifecycle()

    state.nextDeeplink?.let {
        // Keyed on Unit, so navigation fires once while this branch stays composed; a changed
        // non-null deeplink does not relaunch it.
        LaunchedEffect(Unit) {
            navigateToDeeplink(Uri.parse(it))
        }
    }

    Screen {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Component.TopNavBar.Back.Base(null, navigateUp)
            Loading(state.loadingTypeId)
        }
    }
}
