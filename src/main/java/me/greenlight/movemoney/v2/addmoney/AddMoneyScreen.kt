/*
 * Runs the add-money flow. AddMoneyFlow hosts the navigation graph, the public AddMoneyScreen
 * forwards navigation results and any 3DS result into AddMoneyViewModel, and a private overload
 * turns the view model's state into a loading, error or data layout. Data moves one way: user
 * actions call view model methods, and the view model emits a new State whose uiEvent carries
 * one-shot actions such as toasts, navigation, haptics and the shake. The screen runs each event
 * in a LaunchedEffect keyed on that event, then calls clearEvent with its id. A stateless overload
 * draws the amount grid, account cards, banners, CTA, sheets, dialogs and an overlay shown while a
 * request runs. AddMoneyFlow must wrap the screen so the foundation locals and view-model registry
 * exist before daggerViewModel is called.
 */
package me.greenlight.movemoney.v2.addmoney

import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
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
import java.math.BigDecimal
import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.ImageDTO
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import me.greenlight.common.extensions.getActivity
import me.greenlight.dagger.compose.WithViewModelRegistry
import me.greenlight.dagger.compose.daggerViewModel
import me.greenlight.movemoney.NavGraphs
import me.greenlight.movemoney.R
import me.greenlight.movemoney.animation.shakeTextKeyframes
import me.greenlight.movemoney.destinations.AddMoneyEnterAmountScreenDestination
import me.greenlight.movemoney.destinations.AddMoneyScreenDestination
import me.greenlight.movemoney.destinations.AddMoneySelectAccountScreenDestination
import me.greenlight.movemoney.di.MoveMoneyInjectionViewModel
import me.greenlight.movemoney.ui.AccountCard
import me.greenlight.movemoney.ui.InstantFundItem
import me.greenlight.movemoney.ui.MAX_WIDTH
import me.greenlight.movemoney.ui.amountgrid.AmountSelectorGrid
import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.movemoney.ui.enteramount.EnterAmountResult
import me.greenlight.movemoney.ui.error.ErrorMessage
import me.greenlight.movemoney.util.openWebUrl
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
import me.greenlight.ui.component.General
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Lg
import me.greenlight.ui.element.Md
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.util.UiMessage

/**
 * Start destination of the add-money graph. Compose Destinations injects the navigator and the two
 * result recipients. The flow callback and the 3DS pair come from the manual composable call in
 * AddMoneyFlow. This overload only bridges navigation and outside inputs to the view model, then
 * hands rendering to the private overload.
 */
@AddMoneyNavGraph(start = true)
@Destination
@Composable
fun AddMoneyScreen(
    navigator: DestinationsNavigator,
    enterAmountResult: ResultRecipient<AddMoneyEnterAmountScreenDestination, EnterAmountResult>,
    fromAccountResult: ResultRecipient<AddMoneySelectAccountScreenDestination, SelectAccountResult>,
    onFlowResult: (MoveMoneyResult) -> Unit,
    threeDSResult: ThreeDSResult?,
    onThreeDSResultHandled: () -> Unit,
) {
    // Resolved through the registry that AddMoneyFlow provides with WithViewModelRegistry. Calling
    // this outside that scope leaves daggerViewModel with nothing to resolve from.
    val addMoneyViewModel = daggerViewModel<AddMoneyViewModel>()
    // The LaunchedEffect below is keyed on this value, so it restarts only when the incoming 3DS
    // result changes. A null result starts the effect but does nothing.
    val threeDSecureResult by rememberUpdatedState(newValue = threeDSResult)
    LaunchedEffect(threeDSecureResult) {
        threeDSecureResult?.let { result ->
            addMoneyViewModel.onThreeDSResult(result)
            // Called after the view model has the result, so the caller can clear its copy. If the
            // caller never resets threeDSResult, the same non-null value stays as the key and is
            // not delivered again; a different result restarts the effect and delivers that one.
            onThreeDSResultHandled()
        }
    }
    // Returns from the keypad destination launched by the NavigateToKeypad event. Only
    // NavResult.Value is forwarded, so backing out of the keypad leaves the amount unchanged.
    enterAmountResult.onNavResult { result ->
        if (result is NavResult.Value) {
            addMoneyViewModel.onCustomAmountEntered(result.value.amount)
        }
    }
    // Returns from the account picker launched by NavigateToAccount. A cancelled pick is ignored,
    // and only the chosen account id goes to the view model.
    fromAccountResult.onNavResult { result ->
        if (result is NavResult.Value) {
            addMoneyViewModel.onAccountSelectedResult(result.value.accountId)
        }
    }
    // The dispatcher owner can be absent, for example in a preview. navigateBack then does nothing
    // instead of throwing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Screen {
        AddMoneyScreen(
            viewModel = addMoneyViewModel,
            navigate = navigator::navigate,
            popToTheRoot = { navigator.popBackStack() },
            navigateBack = { backDispatcher?.onBackPressed() },
            onFlowResult = onFlowResult,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Subscribes to view model state and renders it. It also consumes one-shot events carried in the
 * state: each handler runs once per distinct event object and then clears it by id, so
 * recomposition or a config change does not replay a toast or a navigation.
 */
@Composable
private fun AddMoneyScreen(
    viewModel: AddMoneyViewModel,
    navigate: (direction: Direction) -> Unit,
    popToTheRoot: () -> Unit,
    navigateBack: () -> Unit,
    onFlowResult: (result: MoveMoneyResult) -> Unit,
    modifier: Modifier = Modifier,
) {
    val analytics = LocalAnalytics.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // repeatOnLifecycle cancels collection when the screen drops below RESUMED and restarts it on
    // resume. Events emitted while paused are not seen here. Keying on analytics restarts the
    // whole collector if a different analytics instance is provided.
    LaunchedEffect(key1 = analytics) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // filterIsInstance narrows the stream to AddMoneyViewModel.Analytics, and the when
            // must list every subtype. Adding a subtype without a branch here stops compilation.
            viewModel.analyticsEvents.filterIsInstance<AddMoneyViewModel.Analytics>().onEach { event ->
                when (event) {
                    is AddMoneyViewModel.Analytics.ClickToRemoveFromErrorBanner -> Unit
                }
            }.collect()
        }
    }

    val state by viewModel.state.collectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    val hapticFeedback = LocalHapticFeedback.current
    // Horizontal offset for the source account card. It is remembered here, not inside the card,
    // so the InsufficientFundsShakeAnimation handler below can animate the same instance the card
    // reads.
    val amountOffsetX = remember { Animatable(0f) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Hidden only for GeneralError, whose error component receives navigateBack itself.
        // Loading, NetworkError and Data all show the back bar with the state's page title.
        if (state !is AddMoneyViewModel.State.GeneralError) {
            Component.TopNavBar.Back.Base(state.pageTitle, navigateBack)
        }

        // Shadows the delegated state with a local val so each branch gets a smart cast to its
        // subtype, which lets it read fields such as uiEvent and amounts.
        when (val state = state) {
            is AddMoneyViewModel.State.Loading -> {
                AddMoneyLoadingSkeleton(
                    modifier = Modifier.padding(
                        horizontal = GLUiTheme.spacing.md,
                    ),
                )
            }

            is AddMoneyViewModel.State.GeneralError -> {
                // Contact support can be triggered from either error screen. The view model puts
                // ClickContactSupport into the state, and this handler opens the external route
                // and then clears the event so the screen does not reopen it.
                val uiEvent = state.uiEvent
                if (uiEvent is AddMoneyViewModel.Event.ClickContactSupport) {
                    val navigation = LocalNavigation.current
                    LaunchedEffect(uiEvent) {
                        navigation.navigate("fundsin:contact_support", Bundle.EMPTY)
                        viewModel.clearEvent(uiEvent.id)
                    }
                }

                // navigateBack fills both of the first two slots, so either of those actions
                // leaves the screen. The third slot goes back to the view model, which replies
                // with the ClickContactSupport event handled above.
                Component.Error.General(
                    navigateBack,
                    navigateBack,
                    viewModel::clickContactSupport,
                )
            }

            is AddMoneyViewModel.State.NetworkError -> {
                val uiEvent = state.uiEvent
                if (uiEvent is AddMoneyViewModel.Event.ClickContactSupport) {
                    val navigation = LocalNavigation.current
                    LaunchedEffect(uiEvent) {
                        navigation.navigate("fundsin:contact_support", Bundle.EMPTY)
                        viewModel.clearEvent(uiEvent.id)
                    }
                }

                // Retry calls loadInfo to fetch the screen data again. The view model is expected
                // to move through Loading back to Data or to another error state.
                Component.Error.Connection(
                    viewModel::loadInfo,
                    viewModel::clickContactSupport,
                )
            }

            is AddMoneyViewModel.State.Data -> {
                // Can be null when the context does not resolve to an Activity. Each toast branch
                // then skips the toast but still clears its event, so a missing activity never
                // leaves an event stuck in the state.
                val activity = LocalContext.current.getActivity()
                when (val uiEvent = state.uiEvent) {
                    is AddMoneyViewModel.Event.ShowErrorToast -> {
                        // The message text is resolved during composition, outside the effect, and
                        // the effect captures that string. The three toast branches differ only in
                        // the ToastMessage factory they use: error, info or success.
                        val message = uiEvent.message.value()
                        LaunchedEffect(uiEvent) {
                            if (activity != null) {
                                toaster.showToast(
                                    activity,
                                    Toaster.ToastMessage.error(message),
                                )
                            }
                            viewModel.clearEvent(uiEvent.id)
                        }
                    }

                    is AddMoneyViewModel.Event.ShowInfoToast -> {
                        val message = uiEvent.message.value()
                        LaunchedEffect(uiEvent) {
                            if (activity != null) {
                                toaster.showToast(
                                    activity,
                                    Toaster.ToastMessage.info(message),
                                )
                            }
                            viewModel.clearEvent(uiEvent.id)
                        }
                    }

                    is AddMoneyViewModel.Event.ShowSuccessToast -> {
                        val message = uiEvent.message.value()
                        LaunchedEffect(uiEvent) {
                            if (activity != null) {
                                toaster.showToast(
                                    activity,
                                    Toaster.ToastMessage.success(message),
                                )
                            }
                            viewModel.clearEvent(uiEvent.id)
                        }
                    }

                    is AddMoneyViewModel.Event.NavigateToKeypad ->
                        LaunchedEffect(uiEvent) {
                            // The six values are passed positionally to the generated destination,
                            // so their order must match the keypad screen's parameters. The
                            // entered amount comes back through enterAmountResult and
                            // onCustomAmountEntered.
                            navigate(
                                AddMoneyEnterAmountScreenDestination(
                                    uiEvent.initialAmount,
                                    uiEvent.minimumAmount,
                                    uiEvent.minLoadLimitErrorMessage,
                                    uiEvent.keypadTitle,
                                    uiEvent.keypadCtaText,
                                    uiEvent.maxAllowedAmount,
                                ),
                            )
                            viewModel.clearEvent(uiEvent.id)
                        }

                    is AddMoneyViewModel.Event.NavigateToAccount ->
                        LaunchedEffect(uiEvent) {
                            // The page title and sections are wrapped in SelectAccountScreenArgs.
                            // The chosen account id returns through fromAccountResult.
                            navigate(
                                AddMoneySelectAccountScreenDestination(
                                    SelectAccountScreenArgs(
                                        uiEvent.pageTitle,
                                        uiEvent.sections,
                                    ),
                                ),
                            )
                            viewModel.clearEvent(uiEvent.id)
                        }

                    is AddMoneyViewModel.Event.FinishCompleted ->
                        LaunchedEffect(uiEvent) {
                            // The result is reported before navigateBack, so the flow's owner has
                            // it before this screen leaves the back stack. Clearing comes last;
                            // the effect is keyed on this event object and does not run again for
                            // it.
                            onFlowResult(uiEvent.result)
                            navigateBack()
                            viewModel.clearEvent(uiEvent.id)
                        }

                    is AddMoneyViewModel.Event.NavigateToAddInstantFund -> {
                        val navigation = LocalNavigation.current
                        LaunchedEffect(uiEvent) {
                            // The graph's stack is popped first, then the outside route for adding
                            // a debit card is opened with no arguments.
                            popToTheRoot()
                            navigation.navigate("fundsin:add-debit-card", Bundle.EMPTY)
                            viewModel.clearEvent(uiEvent.id)
                        }
                    }

                    is AddMoneyViewModel.Event.NavigateToAddFundingSource -> {
                        val navigation = LocalNavigation.current
                        LaunchedEffect(uiEvent) {
                            // Unlike the debit-card branch, this one goes back through the
                            // dispatcher before opening the funding-source route.
                            navigateBack()
                            navigation.navigate("fundsin:add-funding-source", Bundle.EMPTY)
                            viewModel.clearEvent(uiEvent.id)
                        }
                    }

                    is AddMoneyViewModel.Event.VerifyPlaidAccount -> {
                        val navigation = LocalNavigation.current
                        LaunchedEffect(uiEvent) {
                            popToTheRoot()
                            // The account id and public token from the event are passed under
                            // route-specific bundle keys. The receiving screen reads them by these
                            // exact strings, so the keys must stay in step with it.
                            navigation.navigate(
                                "fundsin:verify-with-plaid",
                                bundleOf(
                                    "fundsin:verify-funding-source-with-plaid:arg-account-id" to uiEvent.accountId,
                                    "fundsin:verify-funding-source-with-plaid:public-token" to uiEvent.publicToken,
                                ),
                            )
                            viewModel.clearEvent(uiEvent.id)
                        }
                    }

                    is AddMoneyViewModel.Event.OpenWebUrl -> {
                        val navigation = LocalNavigation.current
                        LaunchedEffect(uiEvent) {
                            // Delegates to the openWebUrl extension on Navigation with the URL
                            // from the event, then clears it.
                            navigation.openWebUrl(uiEvent.url)
                            viewModel.clearEvent(uiEvent.id)
                        }
                    }

                    // An object event, so it is matched by equality, without is. Because the key
                    // is the same object each time, the effect starts again only after this branch
                    // has left composition, which clearEvent causes.
                    AddMoneyViewModel.Event.RunHapticsFeedback -> {
                        LaunchedEffect(uiEvent) {
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                            viewModel.clearEvent(uiEvent.id)
                        }
                    }

                    // Gives a long-press haptic, then plays the keyframe shake on amountOffsetX.
                    // The target is 0f, so the card ends where it started, and the keyframes set
                    // the motion in between. animateTo suspends, so the event is cleared only
                    // after the shake finishes.
                    AddMoneyViewModel.Event.InsufficientFundsShakeAnimation -> {
                        LaunchedEffect(uiEvent) {
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                            amountOffsetX.animateTo(
                                targetValue = 0f,
                                animationSpec = shakeTextKeyframes
                            )
                            viewModel.clearEvent(uiEvent.id)
                        }
                    }

                    is AddMoneyViewModel.Event.Initiate3DSFlow -> {
                        val navigation = LocalNavigation.current
                        LaunchedEffect(uiEvent) {
                            // Starts an outside 3DS check. The client token and nonce go as given,
                            // the amount as its toString text, and a fixed request key goes under
                            // the verification request-key entry. This composable does not read
                            // the outcome; it arrives as the threeDSResult parameter of the public
                            // overload, from its caller.
                            navigation.navigate(
                                "fundsin:perform-three-ds-verification",
                                bundleOf(
                                    "fundsin:three-ds-verification:request_key" to "fundsin:three-ds-add-money:request_key",
                                    "fundsin:perform-three-ds-verification:client-token" to uiEvent.clientToken,
                                    "fundsin:perform-three-ds-verification:amount" to uiEvent.amount.toString(),
                                    "fundsin:perform-three-ds-verification:nonce" to uiEvent.nonce,
                                ),
                            )
                            viewModel.clearEvent(uiEvent.id)
                        }
                    }

                    else -> Unit
                }
                // Every field of State.Data is passed down, and every callback is a view model
                // method reference, so this overload holds no state of its own beyond the shared
                // shake offset.
                AddMoneyScreen(
                    amounts = state.amounts,
                    selectedAmount = state.selectedAmount,
                    selectedSourceAccount = state.selectedSourceAccount,
                    selectedDestinationAccount = state.selectedDestinationAccount,
                    sourceAccountError = state.selectedSourceErrorLabel,
                    unselectedBalanceText = state.unselectedBalanceText,
                    errorMessages = state.errorMessages,
                    ctaText = state.ctaText,
                    ctaButtonEnabled = state.ctaButtonEnabled,
                    submitRequestInProgress = state.requestInProgress,
                    onAmountClicked = viewModel::onAmountSelected,
                    onFromClicked = viewModel::onFromClicked,
                    onCtaClicked = viewModel::onAddCtaClicked,
                    modifier = Modifier.fillMaxSize(),
                    disclaimerText = state.displayedDisclaimerText,
                    bottomSheet = state.bottomSheetInfo,
                    onLinkClicked = viewModel::onLinkClicked,
                    onAddDebitCardCtaClick = viewModel::onAddInstantFundButtonClick,
                    onConfirmInstantFundsCtaClick = viewModel::onContinueWithInstantFund,
                    onContinueBankAccountCtaClick = viewModel::onContinueWithoutInstantFunds,
                    onVerifyAccountWithPlaidClick = viewModel::verifyAccountViaPlaid,
                    onSkipPlaidVerification = viewModel::onSkipPlaidVerification,
                    dismissBottomSheet = viewModel::dismissBottomSheet,
                    dialog = state.dialog,
                    onConfirmDialog = viewModel::onConfirmDialogClick,
                    onCancelDialog = viewModel::onCancelDialogClick,
                    dismissDialog = viewModel::dismissDialog,
                    amountOffsetX = amountOffsetX,
                    onSelectedInstantFundItem = viewModel::onInstantFundSelected,
                )
            }

            else -> Unit
        }
    }
}

/**
 * Stateless layout for the data state: sheets and dialogs picked by type, a scrolling body and a
 * pinned bottom CTA area. The previews call it directly with fixed data.
 */
@Composable
private fun AddMoneyScreen(
    amounts: ImmutableList<SelectableAmount>,
    selectedAmount: SelectableAmount?,
    selectedSourceAccount: AccountDTO?,
    selectedDestinationAccount: AccountDTO?,
    sourceAccountError: UiMessage?,
    unselectedBalanceText: String,
    errorMessages: ImmutableList<AddMoneyViewModel.ErrorMessage>,
    ctaText: String,
    ctaButtonEnabled: Boolean,
    submitRequestInProgress: Boolean,
    onAmountClicked: (SelectableAmount) -> Unit,
    onFromClicked: () -> Unit,
    onCtaClicked: () -> Unit,
    modifier: Modifier = Modifier,
    disclaimerText: String?,
    bottomSheet: AddMoneyViewModel.BottomSheetInfo?,
    onLinkClicked: (url: String) -> Unit,
    onAddDebitCardCtaClick: () -> Unit,
    onConfirmInstantFundsCtaClick: (cardAccountId: String) -> Unit,
    onContinueBankAccountCtaClick: () -> Unit,
    onVerifyAccountWithPlaidClick: () -> Unit,
    onSkipPlaidVerification: () -> Unit,
    dismissBottomSheet: () -> Unit,
    dialog: AddMoneyViewModel.Dialog?,
    onConfirmDialog: () -> Unit,
    onCancelDialog: () -> Unit,
    dismissDialog: () -> Unit,
    amountOffsetX: Animatable<Float, AnimationVector1D>,
    onSelectedInstantFundItem: (InstantFundItem) -> Unit,
) {
    // At most one bottom sheet shows at a time, chosen by the BottomSheetInfo subtype; null shows
    // none. Every sheet's dismiss goes to dismissBottomSheet, so the view model clears the sheet.
    when (bottomSheet) {
        is AddMoneyViewModel.BottomSheetInfo.AddDebitCard ->
            AddDebitCardBottomSheet(
                debitCardSheet = bottomSheet.debitCard,
                onAddDebitCardCtaClick = onAddDebitCardCtaClick,
                onContinueBankAccountCtaClick = onContinueBankAccountCtaClick,
                onDismissRequest = dismissBottomSheet
            )

        is AddMoneyViewModel.BottomSheetInfo.SelectDebitCard ->
            SelectDebitCardBottomSheet(
                debitCardSheet = bottomSheet.debitCard,
                loading = bottomSheet.loading,
                instantFunds = bottomSheet.instantFunds,
                selectedCardId = bottomSheet.selectedInstantFundId,
                onSelectDebitCardCtaClick = onConfirmInstantFundsCtaClick,
                onContinueBankAccountCtaClick = onContinueBankAccountCtaClick,
                onDismissRequest = dismissBottomSheet,
                onInstantFundSelect = onSelectedInstantFundItem
            )

        is AddMoneyViewModel.BottomSheetInfo.PlaidAccountVerification -> {
            // Receives the whole PlaidAccountVerification info object, not single fields. Its
            // verify, skip and dismiss actions go to separate view model methods.
            PlaidVerificationBottomSheet(
                bottomSheet,
                onVerifyAccountWithPlaidClick,
                onSkipPlaidVerification,
                dismissBottomSheet,
            )

        }

        null -> Unit
    }

    // AmountNotSelected resolves its UiMessage fields to strings here and has one button.
    // AmountBelowLimit passes its fields to AlertDialog.Base unresolved and has confirm and cancel
    // buttons. Other dialog values, null included, show nothing.
    when (dialog) {
        is AddMoneyViewModel.Dialog.AmountNotSelected ->
            AlertDialog.Info(
                title = dialog.title.value(),
                description = dialog.description.value(),
                primaryButtonText = dialog.ctaText.value(),
                onPrimaryButtonClicked = onConfirmDialog,
                onDialogDismissed = dismissDialog,
            )

        is AddMoneyViewModel.Dialog.AmountBelowLimit ->
            AlertDialog.Base(
                dialog.title,
                dialog.cancelCtaText,
                onCancelDialog,
                dialog.confirmCtaText,
                onConfirmDialog,
                dismissDialog,
                description = dialog.subtitle,
            )

        else -> Unit
    }

    // The Box layers the dimming overlay over the content column. Center alignment keeps the
    // width-capped column in the middle on wide screens.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .widthIn(max = MAX_WIDTH)
                .padding(horizontal = GLUiTheme.spacing.md),
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the scroll area the height left after the bottom column. The
            // disclaimer and CTA therefore stay pinned at the bottom while amounts, cards and
            // errors scroll.
            Column(
                modifier = Modifier
                    .verticalScroll(state = rememberScrollState())
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Element.Space.Vertical.Md()

                AmountSelectorGrid(
                    amounts,
                    selectedAmount,
                    onAmountClicked,
                    Modifier.fillMaxWidth(),
                )

                Element.Space.Vertical.Lg()

                // The source card is the only interactive card. It receives the error label, the
                // click handler that opens account selection and the shake offset.
                AccountCard(
                    stringResource(R.string.funds_in_add_money_v2_from_label),
                    sourceAccountError?.value(),
                    selectedSourceAccount,
                    unselectedBalanceText,
                    Modifier.fillMaxWidth(),
                    onFromClicked,
                    amountOffsetX,
                )

                Element.Space.Vertical.Md()

                // The destination card passes null for the error and for the click handler, and it
                // gets no shake offset.
                AccountCard(
                    stringResource(R.string.funds_in_add_money_v2_to_label),
                    null,
                    selectedDestinationAccount,
                    unselectedBalanceText,
                    Modifier.fillMaxWidth(),
                    null,
                )

                Element.Space.Vertical.Md()

                // One banner per error, each followed by spacing. The link callback does nothing
                // when the error has no linkUrl, even if link text is shown.
                errorMessages.forEach { error ->
                    ErrorMessage(
                        error.message,
                        Modifier.fillMaxWidth(),
                        error.linkText,
                        {
                            error.linkUrl?.let { onLinkClicked(it) }
                        },
                    )
                    Element.Space.Vertical.Md()
                }
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The disclaimer is optional. When it is null only the spacer sits above the CTA.
                if (disclaimerText != null) {
                    Element.Text.Caption(disclaimerText, textAlign = TextAlign.Center)
                }

                Element.Space.Vertical.Md()

                // The CTA shows loading while the request is in progress. enabled comes only
                // from ctaButtonEnabled.
                Element.Button.Primary.Full(
                    ctaText,
                    onCtaClicked,
                    enabled = ctaButtonEnabled,
                    loading = submitRequestInProgress,
                )

                Element.Space.Vertical.Md()
            }
        }
        // Resolved here because stringResource is composable and the semantics block is not, so it
        // cannot be read inside the block.
        val layoutDescription = stringResource(R.string.submit_request_in_progress_content_description)
        // Dims the screen and blocks interaction while the request is in progress
        AnimatedVisibility(
            visible = submitRequestInProgress,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Fills the whole Box with the line color and gives screen readers the in-progress
            // description while visible. It leaves composition after the fade-out, so input
            // reaches the content again once the request ends.
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(GLUiTheme.colors.line)
                    .semantics {
                        contentDescription = layoutDescription
                    }
                    .clickable(enabled = false) {}
            )
        }
    }
}

/**
 * Adapts the DebitCardSheet fields to AddFundingSourceBottomSheet's positional parameters. The
 * primary CTA adds a debit card and the secondary one continues with the bank account.
 */
@Composable
private fun AddDebitCardBottomSheet(
    debitCardSheet: AddMoneyViewModel.DebitCardSheet,
    onAddDebitCardCtaClick: () -> Unit,
    onContinueBankAccountCtaClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    AddFundingSourceBottomSheet(
        debitCardSheet.sheetTitle,
        debitCardSheet.message,
        debitCardSheet.primaryCtaText,
        debitCardSheet.secondaryCtaText,
        onAddDebitCardCtaClick,
        onContinueBankAccountCtaClick,
        onDismissRequest,
    )
}

/**
 * The same sheet fields plus the list of instant-fund items, the loading flag and the selected id.
 * Picking an item calls onInstantFundSelect, and the primary CTA passes a card account id to
 * onSelectDebitCardCtaClick.
 */
@Composable
private fun SelectDebitCardBottomSheet(
    debitCardSheet: AddMoneyViewModel.DebitCardSheet,
    loading: Boolean,
    instantFunds: ImmutableList<InstantFundItem>,
    selectedCardId: String?,
    onSelectDebitCardCtaClick: (cardAccountId: String) -> Unit,
    onContinueBankAccountCtaClick: () -> Unit,
    onDismissRequest: () -> Unit,
    onInstantFundSelect: (InstantFundItem) -> Unit,
) {
    FundingSourceBottomSheet(
        debitCardSheet.sheetTitle,
        debitCardSheet.message,
        debitCardSheet.primaryCtaText,
        debitCardSheet.secondaryCtaText,
        loading,
        instantFunds,
        selectedCardId,
        onInstantFundSelect,
        onSelectDebitCardCtaClick,
        onContinueBankAccountCtaClick,
        onDismissRequest,
    )
}

/**
 * Entry point for the flow. Shared dependencies come from MoveMoneyInjectionViewModel, the
 * foundation locals (toaster, analytics, navigation) and the view-model registry are provided, and
 * then the addMoney graph is hosted.
 */
@Composable
fun AddMoneyFlow(
    navigation: Navigation,
    onFlowResult: (result: MoveMoneyResult) -> Unit,
    threeDSResult: ThreeDSResult?,
    onThreeDSResultHandled: () -> Unit,
) {
    // viewModel() scopes this holder to the surrounding ViewModelStoreOwner, so the same toaster,
    // analytics and registry survive recomposition and configuration changes.
    val dependencies: MoveMoneyInjectionViewModel = viewModel()
    WithFoundation(
        dependencies.toaster,
        dependencies.analytics,
        navigation,
    ) {
        WithViewModelRegistry(dependencies.viewModelRegistry) {
            DestinationsNavHost(navGraph = NavGraphs.addMoney) {
                // A manual composable call for the start destination, needed because the flow
                // callback and the 3DS inputs are not navigation arguments and must be passed in
                // by hand. The result recipients are still made by the library.
                composable(AddMoneyScreenDestination) {
                    AddMoneyScreen(
                        navigator = destinationsNavigator,
                        enterAmountResult = resultRecipient(),
                        fromAccountResult = resultRecipient(),
                        onFlowResult = onFlowResult,
                        threeDSResult = threeDSResult,
                        onThreeDSResultHandled = onThreeDSResultHandled,
                    )
                }
            }
        }
    }
}

/**
 * Preview of the general error component with no-op actions; it does not go through the view
 * model.
 */
@Preview(showBackground = true)
@Composable
private fun AddMoneyGeneralErrorScreenPreview() {
    GLUiTheme {
        Component.Error.General(
            {},
            {},
            {},
        )
    }
}

/**
 * Preview of the connection error component with no-op retry and contact actions.
 */
@Preview(showBackground = true)
@Composable
private fun AddMoneyNetworkErrorScreenPreview() {
    GLUiTheme {
        Component.Error.Connection(
            {},
            {},
        )
    }
}

/**
 * Preview of the stateless data layout with two sample accounts, no amount selected, no sheet,
 * dialog or errors, and the CTA enabled. It creates its own Animatable in place of the shared
 * shake offset.
 */
@Preview(showBackground = true)
@Composable
private fun AddMoneyScreenPreview() {
    GLUiTheme {
        AddMoneyScreen(
            amounts = previewAmounts(),
            selectedSourceAccount = previewAccountDto1(),
            selectedDestinationAccount = previewAccountDto2(),
            sourceAccountError = null,
            errorMessages = persistentListOf(),
            ctaText = "Add $1600 to AMN",
            ctaButtonEnabled = true,
            submitRequestInProgress = false,
            disclaimerText = null,
            bottomSheet = null,
            selectedAmount = null,
            unselectedBalanceText = "Choose an account",
            onAmountClicked = {},
            onFromClicked = {},
            onCtaClicked = {},
            modifier = Modifier.fillMaxSize(),
            onLinkClicked = {},
            onAddDebitCardCtaClick = {},
            onConfirmInstantFundsCtaClick = {},
            onContinueBankAccountCtaClick = {},
            onVerifyAccountWithPlaidClick = {},
            dismissBottomSheet = {},
            onSkipPlaidVerification = {},
            dialog = null,
            onConfirmDialog = {},
            onCancelDialog = {},
            dismissDialog = {},
            amountOffsetX = remember { Animatable(0f) },
            onSelectedInstantFundItem = {},
        )
    }
}

/**
 * Three fixed amounts and a custom entry holding zero, enough to fill the grid in the preview.
 */
private fun previewAmounts(): ImmutableList<SelectableAmount> = persistentListOf(
    SelectableAmount.Five,
    SelectableAmount.Ten,
    SelectableAmount.Twenty,
    SelectableAmount.Custom(BigDecimal.ZERO),
)

/**
 * Sample bank account for the source card, with an icon image, a balance and a masked number.
 */
private fun previewAccountDto1(): AccountDTO = AccountDTO.BankAccount(
    id = "1",
    name = "JPMORGAN CHASE SAVINGS",
    image = ImageDTO.Icon("ic_bank"),
    balance = AmountDTO("USD", BigDecimal("200.00")),
    mask = "****0953",
)

/**
 * Sample prepaid parent account for the destination card, with equal balance and eligible balance.
 */
private fun previewAccountDto2(): AccountDTO = AccountDTO.PrepaidParentAccount(
    id = "2",
    name = "Parent's Wallet",
    balance = AmountDTO("USD", BigDecimal("200.00")),
    eligibleBalance = AmountDTO("USD", BigDecimal("200.00")),
)
