/*
 * Entry composable for the withdraw flow, and the content that turns WithdrawViewModel's state and
 * one-shot events into screens. WithdrawFlow takes the toaster, analytics and view-model registry
 * from a view model and provides them with the navigation. It then hands a dagger-built
 * WithdrawViewModel to WithdrawContent. WithdrawContent collects state and the current event: each
 * event runs a side effect keyed on that event and is then cleared by id, and the state picks the
 * screen. In the Data state a saved local flag chooses between keypad and review, so the view
 * model does not hold that choice.
 */
package me.greenlight.movemoney.v2.withdraw

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import me.greenlight.common.extensions.formatToUSCurrency
import me.greenlight.common.extensions.getActivity
import me.greenlight.dagger.compose.WithViewModelRegistry
import me.greenlight.dagger.compose.daggerViewModel
import me.greenlight.movemoney.R
import me.greenlight.movemoney.di.MoveMoneyInjectionViewModel
import me.greenlight.movemoney.ui.AccountInfo
import me.greenlight.movemoney.v2.withdraw.analytics.WithdrawAnalytics
import me.greenlight.movemoney.v2.withdraw.external.WithdrawNavigationConstants
import me.greenlight.platform.foundation.Navigation
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.compose.LocalAnalytics
import me.greenlight.platform.foundation.compose.LocalNavigation
import me.greenlight.platform.foundation.compose.LocalToaster
import me.greenlight.platform.foundation.compose.WithFoundation
import me.greenlight.ui.Screen
import me.greenlight.ui.component.Component
import me.greenlight.ui.component.Connection

/**
 * The withdraw flow: keypad, then review, or the screen for no linked or no eligible account. A
 * finished withdrawal shows its message as a toast and hands its status to [onFlowCompleted].
 */
@Composable
fun WithdrawFlow(
    navigation: Navigation,
    onFlowCompleted: (status: WithdrawFulfillmentResponse.Status) -> Unit,
    onClose: () -> Unit,
) {
    // viewModel() ties these dependencies to the nearest ViewModelStoreOwner, so they survive
    // recomposition and configuration changes of that owner.
    val dependencies: MoveMoneyInjectionViewModel = viewModel()
    WithFoundation(dependencies.toaster, dependencies.analytics, navigation) {
        WithViewModelRegistry(dependencies.viewModelRegistry) {
            Screen {
                WithdrawContent(daggerViewModel(), onFlowCompleted, onClose)
            }
        }
    }
}

/**
 * Maps each state to one screen and runs each event's side effect. The keypad-or-review flag lives
 * only here.
 */
@Composable
private fun WithdrawContent(
    viewModel: WithdrawViewModel,
    onFlowCompleted: (status: WithdrawFulfillmentResponse.Status) -> Unit,
    onClose: () -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The initial value is null, so no event branch runs until the view model emits one.
    val event by viewModel.events.collectAsStateWithLifecycle(null)
    val analytics = LocalAnalytics.current
    val navigation = LocalNavigation.current
    val toaster = LocalToaster.current
    // getActivity() may return null. The toasts below are then skipped, but the events are still
    // cleared.
    val activity = LocalContext.current.getActivity()
    // rememberSaveable keeps the choice across configuration changes and state restore. Only the
    // back paths in the review branch set it false.
    var reviewing by rememberSaveable { mutableStateOf(false) }
    val contactSupport = { navigation.navigate(WithdrawNavigationConstants.CONTACT_SUPPORT, Bundle.EMPTY) }
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect below.
    val errorMessage = stringResource(R.string.money_v2_general_error)

    when (val uiEvent = event) {
        is WithdrawViewModel.Event.ShowErrorToast -> LaunchedEffect(uiEvent) {
            WithdrawAnalytics.impressToastFailure(analytics)
            activity?.let { toaster.showToast(it, Toaster.ToastMessage.error(errorMessage)) }
            viewModel.clearEvent(uiEvent.id)
        }
        // A refused key changes nothing on screen; it is only dropped.
        is WithdrawViewModel.Event.AmountRefused -> LaunchedEffect(uiEvent) { viewModel.clearEvent(uiEvent.id) }
        else -> Unit
    }

    when (val screen = state) {
        WithdrawViewModel.State.Loading -> Loading(Modifier.fillMaxSize())
        // Retry calls loadInfo, which runs the repository load again. The second action opens
        // contact support.
        WithdrawViewModel.State.Error -> Component.Error.Connection(viewModel::loadInfo, contactSupport)
        is WithdrawViewModel.State.NoLinkedAccount -> with(screen.response) {
            // with(screen.response) brings the response's texts into scope, so these positional
            // arguments follow the screen's parameter order.
            NoLinkedAccountScreen(
                pageTitle, linkAccountTitle, linkAccountSubtitle, linkAccountCtaText, helpTitle, helpText, helpCustomerSupportText,
                { navigation.navigate(WithdrawNavigationConstants.ADD_FUNDING_SOURCE, Bundle.EMPTY) },
                contactSupport,
                Modifier.fillMaxSize(),
            )
        }
        is WithdrawViewModel.State.NoEligibleAccount -> with(screen.response) {
            // The primary button calls onClose, which ends the flow without a result. destination
            // is the response's sectioned account list.
            NoEligibleAccountScreen(
                pageTitle, pageSubtitle, destination, helpTitle, helpText, helpCustomerSupportText, ctaText,
                onClose, contactSupport, Modifier.fillMaxSize(),
            )
        }
        is WithdrawViewModel.State.Data -> if (reviewing) {
            // Registered only while reviewing, so system back returns to the keypad. No handler is
            // registered here for the keypad.
            BackHandler { reviewing = false }
            // Keyed on Unit, so the impression logs each time this branch enters composition, such
            // as every move from keypad to review, but not on recomposition.
            LaunchedEffect(Unit) { WithdrawAnalytics.impressScreen(analytics, WithdrawScreen.Review) }
            ReviewScreen(
                sender = { screen.source?.let { AccountInfo(it.image, it.name, "", null) } },
                destination = {
                    screen.destination?.let { destination ->
                        SelectedDestination(destination) {
                            // Tapping the destination opens the info screen and passes the
                            // response's helpUrl in the bundle.
                            navigation.navigate(
                                WithdrawNavigationConstants.SHOW_WITHDRAW_INFO,
                                bundleOf(WithdrawNavigationConstants.ARG_INFO_URL to screen.response.helpUrl),
                            )
                        }
                    }
                },
                ctaText = screen.response.withdrawCtaText,
                disclaimer = screen.response.disclaimer,
                destinationTitle = screen.response.destinationPageTitle,
                onCtaClicked = viewModel::withdraw,
                loading = screen.withdrawInProgress,
                amountText = screen.amount.value.formatToUSCurrency(),
                onBack = { reviewing = false },
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            // Like the review impression, this logs on each entry into the keypad branch,
            // including a return from review.
            LaunchedEffect(Unit) { WithdrawAnalytics.impressScreen(analytics, WithdrawScreen.Keypad) }
            // The keypad shows "$" plus the raw typed text, while review formats amount.value as
            // currency. nextEnabled is true only when a destination exists and the amount is above
            // zero.
            KeypadScreen(
                availableText = screen.destination?.availableAmountTitle.orEmpty(),
                ctaText = screen.response.keypadCtaText,
                onBack = onClose,
                onNext = { reviewing = true },
                onBackspace = viewModel::onBackspace,
                amountText = "$" + screen.amount.raw,
                onDigit = viewModel::onDigit,
                onDecimalPoint = viewModel::onDecimalPoint,
                nextEnabled = screen.nextEnabled,
                title = screen.response.pageTitle,
                modifier = Modifier.fillMaxSize(),
            )
        }
        is WithdrawViewModel.State.Finished -> {
            // Finished renders nothing of its own; only the effect below runs.
            val response = screen.response
            // Keyed on the response, so the analytics, the toast and the completion run once per
            // finished response, not on each recomposition.
            LaunchedEffect(response) {
                WithdrawAnalytics.impressToastSuccess(analytics, response.status.type)
                activity?.let { toaster.showToast(it, Toaster.ToastMessage.success(response.message)) }
                // Called after the toast is requested. In the fragment this posts the result and
                // pops the back stack.
                onFlowCompleted(response.status)
            }
        }
    }
}
