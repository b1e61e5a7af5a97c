/*
 * Builds the request-money screen in Jetpack Compose. RequestMoneyFlow sets up shared dependencies
 * and hosts the requestMoney navigation graph, whose start destination RequestMoneyScreen gets a
 * RequestMoneyViewModel, collects its state and draws a loading, error or data layout. User input
 * goes to the view model through callbacks. Results from the keypad, account picker, note and
 * picture screens come back through ResultRecipient handlers into the same view model. One-shot
 * events carried in the state are run by HandleUiEvent, which performs the navigation, toast or
 * haptic and then reports the event's id back through clearEvent.
 */
package me.greenlight.movemoney.v3.requestmoney

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.spec.Direction
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import me.greenlight.common.extensions.getActivity
import me.greenlight.dagger.compose.WithViewModelRegistry
import me.greenlight.dagger.compose.viewModelRegistry
import me.greenlight.movemoney.NavGraphs
import me.greenlight.movemoney.R
import me.greenlight.movemoney.destinations.RequestMoneyAddNoteScreenDestination
import me.greenlight.movemoney.destinations.RequestMoneyAddPictureScreenDestination
import me.greenlight.movemoney.destinations.RequestMoneyEnterAmountScreenDestination
import me.greenlight.movemoney.destinations.RequestMoneySelectAccountScreenDestination
import me.greenlight.movemoney.di.MoveMoneyInjectionViewModel
import me.greenlight.movemoney.ui.LoadingSkeleton
import me.greenlight.movemoney.ui.addnote.AddNoteScreenResult
import me.greenlight.movemoney.ui.amountgrid.AmountSelectorGrid
import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.movemoney.ui.enteramount.EnterAmountResult
import me.greenlight.movemoney.ui.picture.AddPictureScreenResult
import me.greenlight.movemoney.ui.picture.NoteAndPicture
import me.greenlight.movemoney.ui.picture.PictureInfo
import me.greenlight.movemoney.v2.selectaccount.SelectAccountResult
import me.greenlight.movemoney.v3.requestmoney.ui.ItemSummaryCard
import me.greenlight.movemoney.v3.requestmoney.ui.ItemSummaryUnselectedCard
import me.greenlight.platform.foundation.Navigation
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.compose.LocalNavigation
import me.greenlight.platform.foundation.compose.LocalToaster
import me.greenlight.platform.foundation.compose.WithFoundation
import me.greenlight.ui.AlertDialog
import me.greenlight.ui.Screen
import me.greenlight.ui.component.Base
import me.greenlight.ui.component.Component
import me.greenlight.ui.component.Connection
import me.greenlight.ui.component.Icon
import me.greenlight.ui.element.Icon
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Lg
import me.greenlight.ui.element.Md
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.util.UiMessage

/**
 * Stateless body of the data state. Every value comes in as a parameter and every tap goes out
 * through a callback, so the previews below can render it with plain values and no-op lambdas. The
 * caller owns all state, including which dialog is open and whether a submit is running.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod", "LongParameterList", "NestedBlockDepth", "ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
@Composable
internal fun RequestMoneyContent(
    amounts: ImmutableList<SelectableAmount>,
    selectedAmount: SelectableAmount?,
    unselectedBalanceText: String,
    selectedSourceAccount: RequestMoneyDTO.Item?,
    sourceAccountError: UiMessage?,
    destinationAccountError: UiMessage?,
    selectedDestinationAccount: RequestMoneyDTO.Item?,
    ctaText: String,
    submitRequestInProgress: Boolean,
    note: String?,
    pictureInfo: PictureInfo?,
    addPictureButtonVisible: Boolean,
    dialog: RequestMoneyViewModel.Dialog?,
    modifier: Modifier = Modifier,
    onAmountClicked: (SelectableAmount) -> Unit,
    onFromClicked: () -> Unit,
    onToClicked: () -> Unit,
    onCtaClicked: () -> Unit,
    onNoteClicked: () -> Unit,
    onPictureClicked: () -> Unit,
    dismissDialog: () -> Unit
) {
    // Only the AmountNotSelected dialog has UI here. Any other Dialog subtype, or null, draws
    // nothing. Both the button and an outside dismiss call dismissDialog, so the view model must
    // clear the dialog for it to go away.
    when (dialog) {
        is RequestMoneyViewModel.Dialog.AmountNotSelected ->
            AlertDialog.Info(
                title = dialog.title.value(),
                primaryButtonText = dialog.ctaText.value(),
                onPrimaryButtonClicked = dismissDialog,
                onDialogDismissed = dismissDialog,
                description = dialog.description.value()
            )
        else -> {}
    }

    // The Box lets the progress overlay below be drawn on top of the whole Column instead of being
    // laid out after it.
    Box(modifier = modifier) {
        // Column order sets the visual order top to bottom: amount grid, From card, To card, note
        // and picture, then the call-to-action button.
        Column(
            modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Element.Space.Vertical.Md()

            // The grid only reports taps through onAmountClicked. Whether an amount counts as
            // selected comes solely from selectedAmount, which the view model owns.
            AmountSelectorGrid(
                amounts,
                selectedAmount,
                onAmountClicked,
                Modifier.fillMaxWidth()
            )
            Element.Space.Vertical.Lg()

            // The From and To cards are built the same way and differ only in the label, the
            // selected item, the error and the click callback. Each whole card is clickable, so
            // tapping anywhere on it calls onFromClicked or onToClicked.
            ItemCard(Modifier.fillMaxWidth().clickable(onClick = onFromClicked), unselectedBalanceText, "From", selectedSourceAccount, sourceAccountError?.value())
            Element.Space.Vertical.Md()
            ItemCard(Modifier.fillMaxWidth().clickable(onClick = onToClicked), unselectedBalanceText, "To", selectedDestinationAccount, destinationAccountError?.value())
            Element.Space.Vertical.Md()

            NoteAndPicture(
                note,
                pictureInfo?.url,
                addPictureButtonVisible,
                onNoteClicked,
                onPictureClicked
            )
            // weight is available because this Spacer sits inside the Column's ColumnScope.
            Spacer(Modifier.weight(1f)) // Pushes the button to the bottom

            Element.Space.Vertical.Md()
            // loading mirrors submitRequestInProgress, the same flag that shows the overlay below,
            // so the button and the overlay change together.
            Element.Button.Primary.Full(
                ctaText,
                onCtaClicked,
                loading = submitRequestInProgress
            )
            Element.Space.Vertical.Md()
        }

        // The string is resolved here, in composable scope, because the semantics block below is a
        // plain lambda and cannot call stringResource.
        val layoutDescription = stringResource(id = R.string.submit_request_in_progress_content_description)
        // Overlay shown while the request is being submitted
        AnimatedVisibility(visible = submitRequestInProgress, enter = fadeIn(), exit = fadeOut()) {
            // The Spacer covers the full Box, tinted with the theme's line colour, and carries the
            // content description so accessibility services announce the in-progress state. It
            // fades in and out with submitRequestInProgress.
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(GLUiTheme.colors.line)
                    .semantics { contentDescription = layoutDescription }
                    .clickable(enabled = false, onClick = {})
            )
        }
    }
}

/**
 * Chooses the card by item type. Only SelectableAccount shows the summary image, title,
 * description and errorLabel. A null item or any other Item subtype shows the unselected card with
 * unselectedBalanceText, and in that case errorLabel is not shown.
 */
@Composable
private fun ItemCard(modifier: Modifier, unselectedBalanceText: String, label: String, item: RequestMoneyDTO.Item?, errorLabel: String?) {
    when (item) {
        is RequestMoneyDTO.Item.SelectableAccount -> ItemSummaryCard(
            modifier,
            label,
            item.summaryScreen.image,
            item.summaryScreen.title,
            item.summaryScreen.description,
            errorLabel
        )
        else -> ItemSummaryUnselectedCard(modifier, label, unselectedBalanceText)
    }
}

/**
 * Entry point of the flow for a host that already has a Navigation.
 */
@Suppress("LongLambdaFalsePositive")
@Composable
fun RequestMoneyFlow(
    navigation: Navigation
) {
    // The dependencies holder is itself a ViewModel, so the same toaster and registry survive
    // recomposition and configuration changes.
    val dependencies: MoveMoneyInjectionViewModel = viewModel()

    // The wrappers are nested so that every destination composed inside the nav host runs within
    // both the foundation scope (toaster and navigation) and the view-model registry.
    // RequestMoneyScreen and HandleUiEvent read LocalNavigation, LocalToaster and
    // viewModelRegistry() from that context.
    WithFoundation(dependencies.toaster, navigation) {
        WithViewModelRegistry(dependencies.viewModelRegistry) {
            DestinationsNavHost(navGraph = NavGraphs.requestMoney)
        }
    }
}

/**
 * Start destination of the requestMoney graph. The ResultRecipient parameters are supplied by the
 * navigation library for the four child destinations, and each one feeds its value into the view
 * model. The viewModel default builds the view model through the registry so callers normally pass
 * only navigation arguments.
 */
@Composable
@RequestMoneyNavGraph(start = true)
@Destination
@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition", "LongParameterList", "LongMethod")
internal fun RequestMoneyScreen(
    navigator: DestinationsNavigator,
    viewModel: RequestMoneyViewModel = run {
        // checkNotNull throws IllegalStateException with this message when no owner is in
        // composition, instead of failing later inside viewModel().
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val registry = viewModelRegistry()
        // viewModel() returns the instance already stored in the owner for this class. The
        // initializer therefore runs only on first creation, not on every recomposition.
        viewModel<RequestMoneyViewModel>(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = viewModelFactory {
                initializer<RequestMoneyViewModel> {
                    // createSavedStateHandle is called inside the initializer so it reads the
                    // creation extras of this owner, giving the view model a handle tied to this
                    // screen's saved state.
                    registry.factory(RequestMoneyViewModel.Factory::class.java).create(createSavedStateHandle())
                }
            }
        )
    },
    navController: NavController,
    enterAmountResult: ResultRecipient<RequestMoneyEnterAmountScreenDestination, EnterAmountResult>,
    accountSelectionResult: ResultRecipient<RequestMoneySelectAccountScreenDestination, SelectAccountResult>,
    addNoteResult: ResultRecipient<RequestMoneyAddNoteScreenDestination, AddNoteScreenResult>,
    addPictureResult: ResultRecipient<RequestMoneyAddPictureScreenDestination, AddPictureScreenResult>
) {
    val navigation = LocalNavigation.current

    // Canceled results, for example when the keypad is closed with back, are ignored and leave the
    // current amount unchanged. Only a Value reaches the view model.
    enterAmountResult.onNavResult { result ->
        if (result !is NavResult.Canceled) {
            if (result is NavResult.Value) {
                val amount = result.value.amount
                viewModel.onCustomAmountEntered(amount)
            }
        }
    }

    // One account picker serves both cards and is told apart by tag. "from" sets the source and
    // "to" sets the destination. Any other tag is dropped without effect.
    accountSelectionResult.onNavResult { result ->
        if (result !is NavResult.Canceled) {
            if (result is NavResult.Value) {
                when (result.value.tag) {
                    "from" -> viewModel.onSourceSelected(result.value.accountId)
                    "to" -> viewModel.onDestinationSelected(result.value.accountId)
                }
            }
        }
    }

    // Only a Value result is forwarded. The note it carries, possibly edited, replaces the current
    // one through onNoteChanged.
    addNoteResult.onNavResult { result ->
        if (result !is NavResult.Canceled) {
            if (result is NavResult.Value) {
                viewModel.onNoteChanged(result.value.note)
            }
        }
    }

    // Only a Value result is forwarded. Its pictureInfo replaces the current picture through
    // onPictureChanged.
    addPictureResult.onNavResult { result ->
        if (result !is NavResult.Canceled) {
            if (result is NavResult.Value) {
                viewModel.onPictureChanged(result.value.pictureInfo)
            }
        }
    }

    // The dispatcher is nullable. When no owner is present, every back action on this screen,
    // including FinishCompleted, does nothing.
    val onBackDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Collection follows the lifecycle, so state updates stop while the screen is below STARTED
    // and resume afterwards.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // navigate and navigateDeepLink use different navigators. Graph destinations go through the
    // typed DestinationsNavigator, while deep links go through the raw NavController as a Uri.
    HandleUiEvent(
        state.uiEvent,
        onEventHandled = viewModel::clearEvent,
        navigate = navigator::navigate,
        navigateDeepLink = { navController.navigate(it) },
        navigateBack = { onBackDispatcher?.onBackPressed() }
    )

    Screen {
        Column(modifier = Modifier.fillMaxSize()) {
            // Copying the delegated state into a local val lets the when branches smart-cast it.
            // Kotlin does not smart-cast a property read through by.
            val currentState = state
            when (currentState) {
                is RequestMoneyViewModel.State.Data -> {
                    // Only the data state has a trailing nav-bar item. Its icon is looked up by
                    // name, and a tap reports the item back to the view model.
                    Component.TopNavBar.Back.Icon(
                        currentState.pageTitle,
                        {
                            onBackDispatcher?.onBackPressed()
                        },
                        Icon.byName(currentState.navBarTrailingItem.icon),
                        iconOnClick = {
                            viewModel.onNavBarTrailingItemClicked(currentState.navBarTrailingItem)
                        }
                    )
                }
                else -> {
                    // In loading and error states the bar shows only a back action, using the
                    // pageTitle defined on every State.
                    Component.TopNavBar.Back.Base(
                        title = state.pageTitle,
                        onNavigation = { onBackDispatcher?.onBackPressed() }
                    )
                }
            }

            // A second when on the same snapshot picks the body, so the bar and body always come
            // from one state value.
            when (currentState) {
                is RequestMoneyViewModel.State.Error -> {
                    // Try again asks the view model to reload. Contact us navigates straight to
                    // the contact-support route without going through the view model.
                    Component.Error.Connection(
                        onTryAgainClicked = { viewModel.onErrorTryAgain() },
                        onContactUsClicked = { navigation.navigate("fundsin:contact_support", Bundle.EMPTY) }
                    )
                }

                is RequestMoneyViewModel.State.Loading -> {
                    // The skeleton keeps the same horizontal padding as the data layout.
                    LoadingSkeleton(Modifier.padding(horizontal = GLUiTheme.spacing.md))
                }

                is RequestMoneyViewModel.State.Data -> {
                    // The data state is mapped field by field. Every callback only forwards to the
                    // view model, which decides what happens and reports back through state or
                    // events.
                    RequestMoneyContent(
                        amounts = currentState.amounts,
                        selectedAmount = currentState.selectedAmount,
                        unselectedBalanceText = currentState.unselectedBalanceText,
                        selectedSourceAccount = currentState.selectedSourceAccount,
                        sourceAccountError = currentState.selectedSourceErrorLabel,
                        destinationAccountError = currentState.selectedDestinationErrorLabel,
                        selectedDestinationAccount = currentState.selectedDestinationAccount,
                        ctaText = currentState.ctaText,
                        submitRequestInProgress = currentState.requestInProgress,
                        note = currentState.note,
                        pictureInfo = currentState.pictureInfo,
                        addPictureButtonVisible = currentState.addPictureButtonVisible,
                        dialog = currentState.dialog,
                        onAmountClicked = { viewModel.onAmountSelected(it) },
                        onFromClicked = { viewModel.onFromSelected() },
                        onToClicked = { viewModel.onToSelected() },
                        onCtaClicked = { viewModel.onCtaClicked() },
                        onNoteClicked = { viewModel.onNoteClicked() },
                        onPictureClicked = { viewModel.onPictureClicked() },
                        dismissDialog = { viewModel.dismissDialog() }
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Renders RequestMoneyContent with an empty amount list, no accounts selected, a note and a
 * picture, and no dialog or submit in progress.
 */
@Suppress("EmptyFunctionBlock")
@Composable
@Preview(showBackground = true)
private fun LoadingSkeletonPreview() {
    // GLUiTheme is required because RequestMoneyContent reads spacing and colours from GLUiTheme.
    GLUiTheme {
        RequestMoneyContent(
            amounts = persistentListOf(),
            selectedAmount = null,
            unselectedBalanceText = "Unselected Balance",
            selectedSourceAccount = null,
            sourceAccountError = null,
            destinationAccountError = null,
            selectedDestinationAccount = null,
            ctaText = "Send Request",
            submitRequestInProgress = false,
            note = "Note",
            pictureInfo = PictureInfo(
                uuid = "uuid",
                url = "url",
            ),
            addPictureButtonVisible = true,
            dialog = null,
            onAmountClicked = {},
            onFromClicked = {},
            onToClicked = {},
            onCtaClicked = {},
            onNoteClicked = {},
            onPictureClicked = {},
            dismissDialog = {}
        )
    }
}

/**
 * Public preview with the same inputs as the one above: empty amounts, nothing selected, and a
 * note and picture present.
 */
@Composable
@Preview(showBackground = true)
fun RequestMoneyScreenPreview() {
    GLUiTheme {
        RequestMoneyContent(
            amounts = persistentListOf(),
            selectedAmount = null,
            unselectedBalanceText = "Unselected Balance",
            selectedSourceAccount = null,
            sourceAccountError = null,
            destinationAccountError = null,
            selectedDestinationAccount = null,
            ctaText = "Send Request",
            submitRequestInProgress = false,
            note = "Note",
            pictureInfo = PictureInfo(
                uuid = "uuid",
                url = "url",
            ),
            addPictureButtonVisible = true,
            dialog = null,
            onAmountClicked = {},
            onFromClicked = {},
            onToClicked = {},
            onCtaClicked = {},
            onNoteClicked = {},
            onPictureClicked = {},
            dismissDialog = {}
        )
    }
}

/**
 * Runs one event at most per distinct value. LaunchedEffect is keyed on the event, so
 * recompositions with the same event do not repeat the action, while a new event cancels the old
 * effect and starts its own. Every branch that acts calls onEventHandled with the event's id
 * afterwards so the view model can clear it.
 */
@Composable
@Suppress("LongParameterList", "LongMethod")
private fun HandleUiEvent(
    event: RequestMoneyViewModel.Event?,
    onEventHandled: (id: Long) -> Unit,
    navigate: (direction: Direction) -> Unit,
    navigateDeepLink: (uri: Uri) -> Unit,
    navigateBack: () -> Unit
) {
    val toaster = LocalToaster.current
    val feedback = LocalHapticFeedback.current
    val navigation = LocalNavigation.current
    val context = LocalContext.current
    // getActivity may yield null, for example for a context that is not backed by an activity. The
    // toast branches then skip the toast but still report the event as handled.
    val activity = context.getActivity()

    when (event) {
        is RequestMoneyViewModel.Event.ClickContactSupport -> LaunchedEffect(event) {
            // Same contact-support route as the error state's Contact us button.
            navigation.navigate("fundsin:contact_support", Bundle.EMPTY)
            onEventHandled(event.id)
        }
        is RequestMoneyViewModel.Event.NavigateToSelectSource -> LaunchedEffect(event) {
            // These two events are only acknowledged and do not navigate. The account picker
            // results are still handled through accountSelectionResult above.
            onEventHandled(event.id)
        }
        is RequestMoneyViewModel.Event.NavigateToSelectDestination -> LaunchedEffect(event) {
            onEventHandled(event.id)
        }
        is RequestMoneyViewModel.Event.NavigateToKeypad -> LaunchedEffect(event) {
            // All keypad limits and texts travel as navigation arguments. The entered amount comes
            // back through enterAmountResult and then onCustomAmountEntered.
            navigate(
                RequestMoneyEnterAmountScreenDestination(
                    event.initialAmount,
                    event.minimumAmount,
                    event.minLoadLimitErrorMessage,
                    event.keypadTitle,
                    event.keypadCtaText,
                    event.maxAllowedAmount
                )
            )
            onEventHandled(event.id)
        }
        is RequestMoneyViewModel.Event.NavigateAddNote -> LaunchedEffect(event) {
            // A null note is passed as an empty string because the destination argument is not
            // nullable.
            navigate(
                RequestMoneyAddNoteScreenDestination(event.currentNote ?: "")
            )
            onEventHandled(event.id)
        }
        is RequestMoneyViewModel.Event.NavigateAddPicture -> LaunchedEffect(event) {
            // The current picture is passed so the picture screen can start from it. Its result
            // returns through addPictureResult.
            navigate(
                RequestMoneyAddPictureScreenDestination(
                    event.cardId,
                    event.currentPictureInfo
                )
            )
            onEventHandled(event.id)
        }
        is RequestMoneyViewModel.Event.ShowErrorToast -> {
            // The message is resolved during composition, before the effect starts. The toast type
            // is the only difference between this branch and the next two.
            val message = event.message.value()
            LaunchedEffect(event) {
                activity?.let {
                    toaster.showToast(
                        activity,
                        Toaster.ToastMessage.error(message)
                    )
                }
                onEventHandled(event.id)
            }
        }
        is RequestMoneyViewModel.Event.ShowInfoToast -> {
            val message = event.message.value()
            LaunchedEffect(event) {
                activity?.let {
                    toaster.showToast(
                        activity,
                        Toaster.ToastMessage.info(message)
                    )
                }
                onEventHandled(event.id)
            }
        }
        is RequestMoneyViewModel.Event.ShowSuccessToast -> {
            val message = event.message.value()
            LaunchedEffect(event) {
                activity?.let {
                    toaster.showToast(
                        activity,
                        Toaster.ToastMessage.success(message)
                    )
                }
                onEventHandled(event.id)
            }
        }
        is RequestMoneyViewModel.Event.NavigateToDeepLink -> LaunchedEffect(event) {
            // Deep links bypass the typed destinations and are handed to the NavController as a
            // Uri.
            navigateDeepLink(event.deeplink)
            onEventHandled(event.id)
        }
        // FinishCompleted is matched by equality as a single object. It closes the screen through
        // the back dispatcher, so it behaves like a user pressing back.
        RequestMoneyViewModel.Event.FinishCompleted -> LaunchedEffect(event) {
            navigateBack()
            onEventHandled(event.id)
        }
        RequestMoneyViewModel.Event.RunHapticsFeedback -> LaunchedEffect(event) {
            // LongPress is the haptic type used for this event.
            feedback.performHapticFeedback(HapticFeedbackType.LongPress)
            onEventHandled(event.id)
        }
        // No event, and any subtype not listed above, does nothing and is not reported as handled.
        null -> {}
        else -> {}
    }
}
