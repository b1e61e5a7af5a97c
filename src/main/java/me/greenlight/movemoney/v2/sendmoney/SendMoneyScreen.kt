/*
 * Builds the send-money screen and hosts it in its own navigation graph. SendMoneyFlow supplies
 * the foundation services and the view-model registry, opens NavGraphs.sendMoney and calls
 * SendMoneyScreen with its result recipients, the child id and the 3DS result. SendMoneyScreen
 * forwards each sub-screen's result and the 3DS result into SendMoneyViewModel, collects its state
 * and draws a skeleton, an error or SendMoneyContent. One-shot events carried in state.uiEvent go
 * through HandleUiEvent, which acts on each one once and then clears it by id. SendMoneyContent
 * holds no state of its own, and the shake Animatable is created here and shared by HandleUiEvent
 * and both account cards.
 */
package me.greenlight.movemoney.v2.sendmoney

import me.greenlight.movemoney.v2.analytics.MoneyMoveAnalytics
import me.greenlight.movemoney.v2.analytics.MoneyMoveScreen
import me.greenlight.platform.foundation.Analytics
import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction
import kotlinx.collections.immutable.ImmutableList
import me.greenlight.common.extensions.getActivity
import me.greenlight.common.extensions.orNullIf
import me.greenlight.dagger.compose.WithViewModelRegistry
import me.greenlight.dagger.compose.daggerViewModel
import me.greenlight.movemoney.NavGraphs
import me.greenlight.movemoney.R
import me.greenlight.movemoney.animation.shakeTextKeyframes
import me.greenlight.movemoney.destinations.SendMoneyAddNoteScreenDestination
import me.greenlight.movemoney.destinations.SendMoneyAddPictureScreenDestination
import me.greenlight.movemoney.destinations.SendMoneyEnterAmountScreenDestination
import me.greenlight.movemoney.destinations.SendMoneyScreenDestination
import me.greenlight.movemoney.destinations.SendMoneySelectAccountScreenDestination
import me.greenlight.movemoney.di.MoveMoneyInjectionViewModel
import me.greenlight.movemoney.ui.AccountCard
import me.greenlight.movemoney.ui.InstantFundItem
import me.greenlight.movemoney.ui.LoadingSkeleton
import me.greenlight.movemoney.ui.MAX_WIDTH
import me.greenlight.movemoney.ui.addnote.AddNoteScreenResult
import me.greenlight.movemoney.ui.amountgrid.AmountSelectorGrid
import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.movemoney.ui.enteramount.EnterAmountResult
import me.greenlight.movemoney.ui.picture.AddPictureScreenResult
import me.greenlight.movemoney.ui.picture.NoteAndPicture
import me.greenlight.movemoney.ui.picture.PictureInfo
import me.greenlight.movemoney.v2.MoveMoneyResult
import me.greenlight.movemoney.v2.ThreeDSResult
import me.greenlight.movemoney.v2.data.AccountDTO
import me.greenlight.movemoney.v2.selectaccount.SelectAccountResult
import me.greenlight.movemoney.v2.selectaccount.SelectAccountScreenArgs
import me.greenlight.movemoney.v2.ui.AddFundingSourceBottomSheet
import me.greenlight.movemoney.v2.ui.FundingSourceBottomSheet
import me.greenlight.platform.foundation.Navigation
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.compose.LocalAnalytics
import me.greenlight.platform.foundation.compose.LocalNavigation
import me.greenlight.platform.foundation.compose.LocalToaster
import me.greenlight.platform.foundation.compose.WithFoundation
import me.greenlight.ui.AlertDialog
import me.greenlight.ui.Screen
import me.greenlight.ui.component.Base
import me.greenlight.ui.component.Component
import me.greenlight.ui.component.Connection
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Lg
import me.greenlight.ui.element.Md
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.util.UiMessage

/**
 * Start of the send-money graph. A null or blank childId throws: the flow always sends to one
 * child.
 */
@SendMoneyNavGraph(start = true)
@Destination
@Composable
internal fun SendMoneyScreen(
    navigator: DestinationsNavigator,
    childId: String? = null,
    viewModel: SendMoneyViewModel = daggerViewModel { factory: SendMoneyViewModel.Factory ->
        factory.create(
            childId?.orNullIf { it.isBlank() } ?: error("childId needs to be provided but was missing"),
            createSavedStateHandle()
        )
    },
    enterAmountResult: ResultRecipient<SendMoneyEnterAmountScreenDestination, EnterAmountResult>,
    accountSelectionResult: ResultRecipient<SendMoneySelectAccountScreenDestination, SelectAccountResult>,
    addNoteResult: ResultRecipient<SendMoneyAddNoteScreenDestination, AddNoteScreenResult>,
    addPictureResult: ResultRecipient<SendMoneyAddPictureScreenDestination, AddPictureScreenResult>,
    onFlowResult: (result: MoveMoneyResult) -> Unit,
    threeDSResult: ThreeDSResult?,
    onThreeDSResultHandled: () -> Unit
) {
    // rememberUpdatedState gives the latest 3DS result, and keying the effect on it restarts the
    // effect whenever the host passes a new result; a null result does nothing.
    val threeDSecureResult by rememberUpdatedState(newValue = threeDSResult)
    LaunchedEffect(key1 = threeDSecureResult) {
        threeDSecureResult?.let {
            // The result is handed to the view model before onThreeDSResultHandled tells the host
            // it was consumed. If the host then passes null, the effect restarts and does nothing,
            // so one result is applied once.
            viewModel.onThreeDSResult(it)
            onThreeDSResultHandled()
        }
    }
    // Only NavResult.Value carries an amount; a cancelled keypad (the user went back) leaves the
    // state unchanged.
    enterAmountResult.onNavResult { result ->
        if (result is NavResult.Value) {
            viewModel.onCustomAmountEntered(result.value.amount)
        }
    }
    // Both account pickers return through this one recipient, so the tag tells the sides apart.
    accountSelectionResult.onNavResult { result ->
        if (result is NavResult.Value) {
            // "from" and "to" are the tags HandleUiEvent puts in SelectAccountScreenArgs when it
            // opens the picker; any other tag is ignored.
            when (result.value.tag) {
                "from" -> viewModel.onSourceSelected(result.value.accountId)
                "to" -> viewModel.onDestinationSelected(result.value.accountId)
            }
        }
    }
    // As with the keypad, a cancelled note screen changes nothing; only a returned value replaces
    // the note.
    addNoteResult.onNavResult {
        if (it is NavResult.Value) {
            viewModel.onNoteChanged(it.value.note)
        }
    }

    // A returned picture info replaces the current one in the view model; a cancelled picker
    // changes nothing.
    addPictureResult.onNavResult {
        if (it is NavResult.Value) {
            viewModel.onPictureChanged(it.value.pictureInfo)
        }
    }

    val analytics = LocalAnalytics.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // repeatOnLifecycle reruns the block each time the lifecycle reaches RESUMED, so the view is
    // logged again when the user comes back from a sub-screen, not just on first composition. A
    // change of analytics instance restarts the effect.
    LaunchedEffect(analytics) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            analytics.trackView()
        }
    }

    // Back actions go through the activity's back dispatcher; when there is no dispatcher owner
    // this is null and both back buttons do nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Starts at 0f and is remembered across recompositions, so the shake run in HandleUiEvent and
    // the offset read by the account cards share one value.
    val amountOffsetX = remember {
        Animatable(0f)
    }

    // Runs on every recomposition, before the layout. popToTheRoot pops the whole send_money route
    // inclusively, which removes every screen of this graph.
    HandleUiEvent(
        uiEvent = state.uiEvent,
        onEventHandled = viewModel::clearEvent,
        navigate = navigator::navigate,
        popToTheRoot = {
            navigator.popBackStack(NavGraphs.sendMoney.route, true)
        },
        navigateBack = {
            backDispatcher?.onBackPressed()
        },
        amountOffsetX = amountOffsetX,
        onFlowResult = onFlowResult
    )

    Screen {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The top bar stays visible in every state, including loading and error, so the user
            // can always leave.
            Component.TopNavBar.Back.Base(
                state.pageTitle,
                {
                    backDispatcher?.onBackPressed()
                }
            )

            // Any state other than Loading, Error and Data draws nothing below the top bar.
            when (val stateValue = state) {
                is SendMoneyViewModel.State.Loading -> LoadingSkeleton(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = GLUiTheme.spacing.md)
                )

                is SendMoneyViewModel.State.Error -> {
                    // The navigation object is read in the composable body because a composition
                    // local cannot be read inside the click lambda. Retry calls loadInfo again,
                    // and the second action opens support through a platform route.
                    val navigation = LocalNavigation.current
                    Component.Error.Connection(
                        viewModel::loadInfo,
                        { navigation.navigate("fundsin:contact_support", Bundle.EMPTY) }
                    )
                }

                is SendMoneyViewModel.State.Data -> SendMoneyContent(
                    amounts = stateValue.amounts,
                    selectedAmount = stateValue.selectedAmount,
                    sourceAccountError = stateValue.selectedSourceErrorLabel,
                    destinationAccountError = stateValue.selectedDestinationErrorLabel,
                    unselectedBalanceText = stateValue.unselectedBalanceText,
                    selectedSourceAccount = stateValue.selectedSourceAccount,
                    selectedDestinationAccount = stateValue.selectedDestinationAccount,
                    ctaText = stateValue.ctaText,
                    submitRequestInProgress = stateValue.requestInProgress,
                    note = stateValue.note,
                    pictureInfo = stateValue.pictureInfo,
                    addPictureButtonVisible = stateValue.addPictureButtonVisible,
                    bottomSheetInfo = stateValue.bottomSheetInfo,
                    onNoteClicked = viewModel::onNoteClicked,
                    onPictureClicked = viewModel::onPictureClicked,
                    onAmountClicked = viewModel::onAmountSelected,
                    onFromClicked = viewModel::onFromClicked,
                    onToClicked = viewModel::onToClicked,
                    onCtaClicked = { viewModel.initiateTransaction() },
                    dismissBottomSheet = viewModel::dismissBottomSheet,
                    onConfirmInstantFunding = viewModel::onConfirmInstantFund,
                    onAddDebitCard = viewModel::onAddInstantFunds,
                    dialog = stateValue.dialog,
                    dismissDialog = viewModel::dismissDialog,
                    onSelectedInstantFundItem = viewModel::onInstantFundsItemSelected,
                    confirmMinimumLoadDialog = viewModel::onConfirmMinimumLoadLimit,
                    amountOffsetX = amountOffsetX,
                    modifier = Modifier
                        .fillMaxSize()
                )

                else -> Unit
            }
        }
    }
}

/**
 * Acts on the current one-shot event. Each branch runs inside a LaunchedEffect keyed on the event,
 * so a recomposition with the same event does not repeat the action, while a new event starts a
 * new effect. Each effect finishes by passing the event's id to onEventHandled so the view model
 * can drop it from its state. Events that no branch matches are left as they are.
 */
@Composable
private fun HandleUiEvent(
    uiEvent: SendMoneyViewModel.Event?,
    onEventHandled: (Long) -> Unit,
    navigate: (Direction) -> Unit,
    popToTheRoot: () -> Unit,
    navigateBack: () -> Unit,
    amountOffsetX: Animatable<Float, AnimationVector1D>,
    onFlowResult: (MoveMoneyResult) -> Unit
) {
    val toaster = LocalToaster.current
    val hapticFeedback = LocalHapticFeedback.current
    // Can be null when the context has no activity. The toast branches then skip the toast but
    // still clear the event.
    val activity = LocalContext.current.getActivity()
    when (uiEvent) {
        is SendMoneyViewModel.Event.NavigateToKeypad -> LaunchedEffect(uiEvent) {
            // Opens the keypad with the starting amount, the minimum amount and its error text,
            // the title, the button text and the maximum allowed amount. The typed value comes
            // back through enterAmountResult.
            navigate(
                SendMoneyEnterAmountScreenDestination(
                    uiEvent.initialAmount,
                    uiEvent.minimumAmount,
                    uiEvent.minLoadLimitErrorMessage,
                    uiEvent.keypadTitle,
                    uiEvent.keypadCtaText,
                    uiEvent.maxAllowedAmount
                )
            )
            onEventHandled(uiEvent.id)
        }

        is SendMoneyViewModel.Event.NavigateToSelectSource -> LaunchedEffect(uiEvent) {
            // The "from" tag sends the picked account back to onSourceSelected.
            navigate(
                SendMoneySelectAccountScreenDestination(
                    SelectAccountScreenArgs(uiEvent.pageTitle, uiEvent.sections, "from")
                )
            )
            onEventHandled(uiEvent.id)
        }

        is SendMoneyViewModel.Event.NavigateToSelectDestination -> LaunchedEffect(uiEvent) {
            // The "to" tag sends the picked account back to onDestinationSelected.
            navigate(
                SendMoneySelectAccountScreenDestination(
                    SelectAccountScreenArgs(uiEvent.pageTitle, uiEvent.sections, "to")
                )
            )
            onEventHandled(uiEvent.id)
        }

        is SendMoneyViewModel.Event.NavigateAddNote -> LaunchedEffect(uiEvent) {
            // A missing note opens the note screen with an empty string.
            navigate(SendMoneyAddNoteScreenDestination(uiEvent.currentNote.orEmpty()))
            onEventHandled(uiEvent.id)
        }

        is SendMoneyViewModel.Event.NavigateAddPicture -> LaunchedEffect(uiEvent) {
            // The picture screen gets the card id and the current picture, which may be null when
            // none has been added yet.
            navigate(SendMoneyAddPictureScreenDestination(uiEvent.cardId, uiEvent.currentPictureInfo))
            onEventHandled(uiEvent.id)
        }

        is SendMoneyViewModel.Event.ShowErrorToast -> {
            // The text is resolved during composition, outside the effect's coroutine; the same
            // pattern is used for the info and success toasts below.
            val message = uiEvent.message.value()
            LaunchedEffect(uiEvent) {
                activity?.let {
                    toaster.showToast(it, Toaster.ToastMessage.error(message))
                }
                onEventHandled(uiEvent.id)
            }
        }

        is SendMoneyViewModel.Event.ShowInfoToast -> {
            val message = uiEvent.message.value()
            LaunchedEffect(uiEvent) {
                activity?.let {
                    toaster.showToast(it, Toaster.ToastMessage.info(message))
                }
                onEventHandled(uiEvent.id)
            }
        }

        is SendMoneyViewModel.Event.ShowSuccessToast -> {
            val message = uiEvent.message.value()
            LaunchedEffect(uiEvent) {
                activity?.let {
                    toaster.showToast(it, Toaster.ToastMessage.success(message))
                }
                onEventHandled(uiEvent.id)
            }
        }

        is SendMoneyViewModel.Event.FinishCompleted -> LaunchedEffect(uiEvent) {
            // The host receives the flow result first; then a back press leaves the screen, and
            // only after that is the event cleared.
            onFlowResult(uiEvent.result)
            navigateBack()
            onEventHandled(uiEvent.id)
        }

        // RunHapticsFeedback is matched as a value, not with is. It gives one long-press
        // vibration.
        SendMoneyViewModel.Event.RunHapticsFeedback -> LaunchedEffect(uiEvent) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            onEventHandled(uiEvent.id)
        }

        // animateTo suspends until the keyframes end back at 0f, so the cards return to their rest
        // position and the event is cleared only after the shake has finished.
        SendMoneyViewModel.Event.InsufficientFundsShakeAnimation -> LaunchedEffect(uiEvent) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            amountOffsetX.animateTo(0f, shakeTextKeyframes)
            onEventHandled(uiEvent.id)
        }

        is SendMoneyViewModel.Event.NavigateToAddInstantFund -> {
            // The navigation object is read during composition, because composition locals cannot
            // be read inside the effect.
            val navigation = LocalNavigation.current
            LaunchedEffect(uiEvent) {
                // The send-money graph is popped before the add-debit-card route opens, so this
                // flow's screens are no longer on the back stack under it.
                popToTheRoot()
                navigation.navigate("fundsin:add-debit-card", Bundle.EMPTY)
                onEventHandled(uiEvent.id)
            }
        }

        is SendMoneyViewModel.Event.Initiate3DSFlow -> {
            // Starts 3DS verification through platform navigation. The request key names this
            // send-money flow, and the amount is passed as its toString text alongside the client
            // token and nonce.
            val navigation = LocalNavigation.current
            LaunchedEffect(uiEvent) {
                navigation.navigate(
                    "fundsin:perform-three-ds-verification",
                    bundleOf(
                        "fundsin:three-ds-verification:request_key" to "fundsin:three-ds-send-money:request_key",
                        "fundsin:perform-three-ds-verification:client-token" to uiEvent.clientToken,
                        "fundsin:perform-three-ds-verification:amount" to uiEvent.amount.toString(),
                        "fundsin:perform-three-ds-verification:nonce" to uiEvent.nonce
                    )
                )
                onEventHandled(uiEvent.id)
            }
        }

        else -> Unit
    }
}

/**
 * Draws the data state from plain values and sends every user action back through callbacks. At
 * most one bottom sheet and at most one dialog are shown, chosen by bottomSheetInfo and dialog; a
 * null value shows none.
 */
@Composable
internal fun SendMoneyContent(
    amounts: ImmutableList<SelectableAmount>,
    selectedAmount: SelectableAmount?,
    sourceAccountError: UiMessage?,
    destinationAccountError: UiMessage?,
    unselectedBalanceText: String?,
    selectedSourceAccount: AccountDTO?,
    selectedDestinationAccount: AccountDTO?,
    ctaText: String,
    submitRequestInProgress: Boolean,
    note: String?,
    pictureInfo: PictureInfo?,
    addPictureButtonVisible: Boolean,
    bottomSheetInfo: SendMoneyViewModel.BottomSheetInfo?,
    onNoteClicked: () -> Unit,
    onPictureClicked: () -> Unit,
    onAmountClicked: (selectedAmount: SelectableAmount) -> Unit,
    onFromClicked: () -> Unit,
    onToClicked: () -> Unit,
    onCtaClicked: () -> Unit,
    onConfirmInstantFunding: (id: String) -> Unit,
    onAddDebitCard: () -> Unit,
    dismissBottomSheet: () -> Unit,
    dialog: SendMoneyViewModel.Dialog?,
    dismissDialog: () -> Unit,
    confirmMinimumLoadDialog: () -> Unit,
    amountOffsetX: Animatable<Float, AnimationVector1D>,
    onSelectedInstantFundItem: (instantFundItem: InstantFundItem) -> Unit,
    modifier: Modifier = Modifier
) {
    when (bottomSheetInfo) {
        is SendMoneyViewModel.BottomSheetInfo.SelectInstantFunds -> {
            // Lists the instant-funding items with the selected one marked. Picking an item and
            // confirming go to their own callbacks, and dismissBottomSheet fills both of the last
            // two callback slots.
            FundingSourceBottomSheet(
                bottomSheetInfo.title,
                bottomSheetInfo.message,
                bottomSheetInfo.primaryCtaText,
                bottomSheetInfo.secondaryCtaText,
                bottomSheetInfo.loading,
                bottomSheetInfo.items,
                bottomSheetInfo.selectedId,
                onSelectedInstantFundItem,
                onConfirmInstantFunding,
                dismissBottomSheet,
                dismissBottomSheet
            )
        }
        is SendMoneyViewModel.BottomSheetInfo.AddInstantFundsCard -> {
            // Shown when there is no instant-funding card yet: the primary action starts
            // onAddDebitCard, and dismissBottomSheet fills both remaining callback slots.
            AddFundingSourceBottomSheet(
                bottomSheetInfo.title,
                bottomSheetInfo.message,
                bottomSheetInfo.primaryCtaText,
                bottomSheetInfo.secondaryCtaText,
                onAddDebitCard,
                dismissBottomSheet,
                dismissBottomSheet
            )
        }
        else -> Unit
    }

    when (dialog) {
        is SendMoneyViewModel.Dialog.AmountNotSelected -> {
            // Both the button and a dismiss only close the dialog, through dismissDialog.
            AlertDialog.Info(
                title = dialog.title.value(),
                primaryButtonText = dialog.ctaText.value(),
                onPrimaryButtonClicked = dismissDialog,
                onDialogDismissed = dismissDialog,
                description = dialog.description.value()
            )
        }

        is SendMoneyViewModel.Dialog.MinimumLoadLimit -> {
            // Dismissing does nothing here, so the dialog stays in the state until its button
            // calls confirmMinimumLoadDialog.
            AlertDialog.Info(
                title = dialog.title.value(),
                primaryButtonText = dialog.ctaText.value(),
                onPrimaryButtonClicked = confirmMinimumLoadDialog,
                onDialogDismissed = {},
                description = dialog.description.value()
            )
        }

        else -> Unit
    }

    // The Box centers the column, which is limited to MAX_WIDTH, and stacks the progress overlay
    // on top of it.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .widthIn(max = MAX_WIDTH)
                .padding(horizontal = GLUiTheme.spacing.md)
        ) {
            // weight(1f) makes the scrolling part take the height left over, so the primary button
            // below stays at the bottom while the amounts, cards and note scroll.
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
            ) {
                Element.Space.Vertical.Md()
                // Highlights selectedAmount; a null value shows no amount as picked.
                AmountSelectorGrid(
                    amounts,
                    selectedAmount,
                    onAmountClicked,
                    Modifier.fillMaxWidth()
                )

                Element.Space.Vertical.Lg()
                // Both cards receive the same unselectedBalanceText and the same Animatable, so
                // one shake event drives both. The error text appears only when the view model
                // sets a label for that side.
                AccountCard(
                    stringResource(id = R.string.funds_in_add_money_v2_from_label),
                    sourceAccountError?.value(),
                    selectedSourceAccount,
                    unselectedBalanceText,
                    Modifier.fillMaxWidth(),
                    onFromClicked,
                    amountOffsetX
                )
                Element.Space.Vertical.Md()
                AccountCard(
                    stringResource(id = R.string.funds_in_add_money_v2_to_label),
                    destinationAccountError?.value(),
                    selectedDestinationAccount,
                    unselectedBalanceText,
                    Modifier.fillMaxWidth(),
                    onToClicked,
                    amountOffsetX
                )
                Element.Space.Vertical.Md()
                // Only the picture's url is shown; a null pictureInfo passes a null url.
                NoteAndPicture(
                    note,
                    pictureInfo?.url,
                    addPictureButtonVisible,
                    onNoteClicked,
                    onPictureClicked
                )
            }
            Element.Space.Vertical.Md()
            // While a submit is in progress the button shows its loading state.
            Element.Button.Primary.Full(
                ctaText,
                onCtaClicked,
                loading = submitRequestInProgress
            )
            Element.Space.Vertical.Md()
        }
        // stringResource is composable, so the text is read here; the semantics block below cannot
        // call it.
        val layoutDescription = stringResource(id = R.string.submit_request_in_progress_content_description)
        // Fades the overlay in and out with submitRequestInProgress. Its content description tells
        // accessibility services that a request is in progress.
        AnimatedVisibility(
            visible = submitRequestInProgress,
            enter = fadeIn(),
            exit = fadeOut(),
            content = {
                // Overlay covering the content while the request is in progress
                Spacer(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(GLUiTheme.colors.line)
                        .semantics {
                            contentDescription = layoutDescription
                        }
                        .clickable(
                            enabled = false,
                            onClick = {}
                        )
                )
            }
        )
    }
}

/**
 * Entry point for a host, with the child id, the platform navigation, a callback for the final
 * result and the latest 3DS result. The host is expected to clear its 3DS result when
 * onThreeDSResultHandled is called.
 */
@Composable
fun SendMoneyFlow(
    childId: String,
    navigation: Navigation,
    onFlowResult: (result: MoveMoneyResult) -> Unit,
    threeDSResult: ThreeDSResult?,
    onThreeDSResultHandled: () -> Unit
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the toaster,
    // analytics and registry stay the same across recompositions.
    val dependencies = viewModel<MoveMoneyInjectionViewModel>()
    // Supplies the toaster, analytics and navigation that the screen reads through LocalToaster,
    // LocalAnalytics and LocalNavigation.
    WithFoundation(
        dependencies.toaster,
        dependencies.analytics,
        navigation
    ) {
        // Makes the registry available to daggerViewModel, which SendMoneyScreen uses to build its
        // view model through the factory.
        WithViewModelRegistry(dependencies.viewModelRegistry) {
            DestinationsNavHost(navGraph = NavGraphs.sendMoney) {
                // A manual composable call for the start destination passes values that are not
                // navigation arguments: the child id, the host callbacks, the 3DS result and
                // result recipients bound to this destination.
                composable(SendMoneyScreenDestination) {
                    SendMoneyScreen(
                        navigator = destinationsNavigator,
                        childId = childId,
                        enterAmountResult = resultRecipient(),
                        accountSelectionResult = resultRecipient(),
                        addNoteResult = resultRecipient(),
                        addPictureResult = resultRecipient(),
                        onFlowResult = onFlowResult,
                        threeDSResult = threeDSResult,
                        onThreeDSResultHandled = onThreeDSResultHandled
                    )
                }
            }
        }
    }
}

/** Logs the send-money screen's view. */
private fun Analytics.trackView() = MoneyMoveAnalytics.impressScreen(this, MoneyMoveScreen.SendScreen)
