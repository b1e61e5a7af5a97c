/*
 * Shows a back bar over a loading list until the view model's status settles, then reacts to that
 * status. A Failed status only navigates up. A Complete status composes LoadLearn, which starts
 * GreenlightAdapterActivity with Learn and move-money fragment managers for the child, and then
 * navigates up.
 */
package me.greenlight.partner.ui.learn

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import me.greenlight.dagger.compose.viewModelRegistry
import me.greenlight.partner.ui.compose.components.loading.ListLoading
import me.greenlight.partner.ui.legacy.GreenlightAdapterActivity
import me.greenlight.partner.ui.movemoney.MoveMoneyNavigation
import me.greenlight.ui.Screen
import me.greenlight.ui.component.Base
import me.greenlight.ui.component.Component

/**
 * Launches the Legacy Learn Manager [LearnFragmentManager] through [GreenlightAdapterActivity].
 *
 * While loading a learn destination, it will show a [ListLoading] indefinitely.
 */
@Composable
internal fun LearnLoadingScreen(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: LearnLoadingViewModel = run {
        // The owner scopes the view model, so recompositions and configuration changes reuse one
        // instance instead of calling the factory again.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val registry = viewModelRegistry()
        // Creates the view model through the Dagger-provided assisted factory
        val factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(LearnLoadingViewModel::class) {
                // This runs only when the owner's store has no LearnLoadingViewModel yet; the
                // saved-state handle comes from the creation extras passed below.
                registry.factory(LearnLoadingViewModel.Factory::class.java)
                    .create(createSavedStateHandle())
            }
        }.build()
        viewModel(
            LearnLoadingViewModel::class.java,
            owner,
            null,
            factory,
            if (owner is HasDefaultViewModelProviderFactory) {
                // These extras carry the owner keys that createSavedStateHandle needs; the Empty
                // fallback lacks them.
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            },
        )
    },
) {
    // Collection pauses while the lifecycle is below STARTED, so status changes are picked up on
    // return.
    val state by model.state.collectAsStateWithLifecycle()

    // navigateUp runs in an effect keyed on the status, so it fires once per terminal status.
    when (val it = state.status) {
        is LearnLoadingStatus.Failed -> {
            // Failed is an object, so the effect key never changes and recompositions do not
            // repeat the navigation.
            LaunchedEffect(it) { navigateUp() }
        }
        is LearnLoadingStatus.Complete -> {
            // LoadLearn is placed ahead of the navigateUp effect, so its launch effect is
            // registered first.
            LoadLearn(it.deepLinkData)
            LaunchedEffect(it) { navigateUp() }
        }
        // Nothing to do yet; the loading list below stays visible.
        LearnLoadingStatus.InProgress -> {}
    }

    // Drawn for every status, including while the activity launch and navigation are in flight.
    Screen {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Lets the user leave before loading finishes.
            Component.TopNavBar.Back.Base(onNavigation = navigateUp)
            ListLoading(modifier.fillMaxWidth())
        }
    }
}

/**
 * Launches the [LearnFragmentManager] with the provided [LearnDeepLinkData].
 */
@Composable
private fun LoadLearn(
    data: LearnDeepLinkData,
) {
    val context = LocalContext.current
    // The activity result callback is empty, so whatever the Learn activity returns is ignored.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    // Keyed on Unit, so the intent is launched once while LoadLearn stays composed, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // The move-money manager is built for the same childId as the Learn config, tying both
        // flows to one child.
        launcher.launch(
            GreenlightAdapterActivity.newIntent(
                context,
                LearnFragmentManager(
                    LearnNavigationConfig(
                        childId = data.childId,
                        childName = data.childName,
                        childProfileData = data.profileData,
                    ),
                    MoveMoneyNavigation.createMoveMoneyFragmentManager(data.childId),
                ),
            ),
        )
    }
}
