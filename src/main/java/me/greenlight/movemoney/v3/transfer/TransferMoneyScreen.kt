/*
 * Runs the transfer flow's main screen. TransferMoneyFlow provides the move-money toaster and
 * view-model registry. TransferMoneyScreen builds or receives its view model, feeds the keypad,
 * note, picture and account results back into it, and collects its state. Each event in that state
 * is carried out once in an effect (navigation, a toast, haptics, a shake, or handing over the
 * result and exiting) before the model is asked to clear it. The state's variant picks a loading
 * skeleton, a connection error, the ineligible page or TransferMoneyContent, whose taps all return
 * to the model and whose two shake offsets are the Animatables those events drive.
 */
package me.greenlight.movemoney.v3.transfer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.collections.immutable.ImmutableList
import me.greenlight.common.extensions.getActivity
import me.greenlight.dagger.compose.WithViewModelRegistry
import me.greenlight.dagger.compose.daggerViewModel
import me.greenlight.movemoney.animation.shakeTextKeyframes
import me.greenlight.movemoney.destinations.TransferMoneyAddNoteScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneyAddPictureScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneyEnterAmountScreenDestination
import me.greenlight.movemoney.destinations.TransferMoneySelectAccountScreenDestination
import me.greenlight.movemoney.di.MoveMoneyInjectionViewModel
import me.greenlight.movemoney.R
import me.greenlight.movemoney.ui.AccountRow
import me.greenlight.movemoney.ui.LoadingSkeleton
import me.greenlight.movemoney.ui.addnote.AddNoteScreenResult
import me.greenlight.movemoney.ui.amountgrid.AmountSelectorGrid
import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.movemoney.ui.enteramount.EnterAmountResult
import me.greenlight.movemoney.ui.picture.AddPictureScreenResult
import me.greenlight.movemoney.ui.picture.NoteAndPicture
import me.greenlight.movemoney.ui.picture.PictureInfo
import me.greenlight.movemoney.util.dialPhoneNumber
import me.greenlight.movemoney.util.openUrlOrShowErrorToast
import me.greenlight.movemoney.v2.MoveMoneyResult
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountResult
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountScreenArgs
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.compose.LocalToaster
import me.greenlight.platform.foundation.compose.WithFoundation
import me.greenlight.ui.AlertDialog
import me.greenlight.ui.Screen
import me.greenlight.ui.component.Base
import me.greenlight.ui.component.Component
import me.greenlight.ui.component.Connection
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Description
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Elevated
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Lg
import me.greenlight.ui.element.Md
import me.greenlight.ui.element.Title2
import me.greenlight.ui.element.Xs
import me.greenlight.ui.token.GLUiTheme

/**
 * The transfer flow from its entry: the SDK's send-money route and [TransferMoneyFragment]. It
 * provides the toaster and the view-model registry of the move-money component to the transfer
 * graph; a finished transfer is handed to [onFlowComplete], leaving to [onFlowExit].
 */
@Composable
fun TransferMoneyFlow(
    transferIntent: TransferIntent?,
    childId: String?,
    onFlowComplete: (MoveMoneyResult?) -> Unit,
    onFlowExit: () -> Unit,
) {
    // Resolved from the nearest ViewModelStoreOwner, so the same toaster and registry survive
    // recompositions of the flow.
    val dependencies: MoveMoneyInjectionViewModel = viewModel()
    WithFoundation(dependencies.toaster) {
        WithViewModelRegistry(dependencies.viewModelRegistry) {
            // A null intent falls back to Add.
            TransferMoneyFlowContent(transferIntent ?: TransferIntent.Add, childId, onFlowComplete, onFlowExit).Content()
        }
    }
}

/**
 * The transfer screen: amounts, the two accounts, note and picture, the disclaimers and the
 * transfer button, with the results of the keypad, note, picture and account screens.
 */
@TransferMoneyNavGraph(start = true)
@Destination
@Composable
fun TransferMoneyScreen(
    navigator: DestinationsNavigator,
    intent: TransferIntent?,
    targetUserId: String?,
    viewModel: TransferMoneyViewModel? = null,
    amountResult: ResultRecipient<TransferMoneyEnterAmountScreenDestination, EnterAmountResult>,
    addNoteResult: ResultRecipient<TransferMoneyAddNoteScreenDestination, AddNoteScreenResult>,
    addPictureResult: ResultRecipient<TransferMoneyAddPictureScreenDestination, AddPictureScreenResult>,
    selectAccountResult: ResultRecipient<TransferMoneySelectAccountScreenDestination, SelectTransferAccountResult>,
    onFlowResult: (MoveMoneyResult?) -> Unit,
    onExitFlow: () -> Unit,
) {
    // A view model passed in is used as it is; otherwise one comes from the dagger registry, built
    // by its factory with the intent, the target user id and this back stack entry's
    // SavedStateHandle.
    val model = viewModel ?: daggerViewModel { factory: TransferMoneyViewModel.Factory ->
        factory.create(intent, targetUserId, createSavedStateHandle())
    }
    // Each result is forwarded only when it is a NavResult.Value, so backing out of the keypad,
    // note, picture or account screen changes nothing; an account result carries both the account
    // id and the role it was picked for.
    amountResult.onNavResult { if (it is NavResult.Value) model.onCustomAmountEntered(it.value.amount) }
    addNoteResult.onNavResult { if (it is NavResult.Value) model.onNoteResult(it.value.note) }
    addPictureResult.onNavResult { if (it is NavResult.Value) model.onPictureResult(it.value.pictureInfo) }
    selectAccountResult.onNavResult { if (it is NavResult.Value) model.onAccountSelected(it.value.accountId, it.value.accountRole) }

    val state by model.state.collectAsStateWithLifecycle()
    // Both offsets start at 0 and are remembered across recompositions; a shake event animates one
    // of them back to 0 through shakeTextKeyframes, and the content reads its current value as a
    // horizontal offset in dp.
    val errorLabelOffsetX = remember { Animatable(0f) }
    val withdrawalDisclaimerOffsetX = remember { Animatable(0f) }
    val context = LocalContext.current
    val toaster = LocalToaster.current
    val haptics = LocalHapticFeedback.current

    // The toast text is resolved here during composition; it is null for every event that isn't
    // ShowToast.
    state.event?.let { event ->
        val toastText = (event as? TransferMoneyEvent.ShowToast)?.message?.value()
        // Keyed on the event, so the effect starts again for each different event the state
        // carries.
        LaunchedEffect(event) {
            // The keypad gets the event's initialValue as its initial amount,
            // maximumFractionDigits as minAllowedAmount, allowedAmount as maxAllowedAmount and the
            // amount disclaimer to show; a null note opens the note screen with an empty one.
            when (event) {
                is TransferMoneyEvent.NavigateSelectAccount -> navigator.navigate(
                    TransferMoneySelectAccountScreenDestination(
                        SelectTransferAccountScreenArgs(event.pageTitle, event.accountSections, event.accountRole),
                    ),
                )
                is TransferMoneyEvent.NavigateToKeypad -> navigator.navigate(
                    TransferMoneyEnterAmountScreenDestination(
                        initialAmount = event.initialValue,
                        minAllowedAmount = event.maximumFractionDigits,
                        minLoadLimitErrorMessage = event.minLoadLimitErrorMessage,
                        keypadPageTitle = event.pageTitle,
                        keypadCtaText = event.ctaContent,
                        maxAllowedAmount = event.allowedAmount,
                        disclaimer = event.amountDisclaimer,
                    ),
                )
                is TransferMoneyEvent.NavigateAddNote -> navigator.navigate(TransferMoneyAddNoteScreenDestination(event.note.orEmpty()))
                is TransferMoneyEvent.NavigateAddPicture ->
                    navigator.navigate(TransferMoneyAddPictureScreenDestination(event.cardId, event.pictureInfo))
                is TransferMoneyEvent.ShowToast -> context.getActivity()?.let { activity ->
                    val text = toastText.orEmpty()
                    // When the context yields no activity, no toast is shown, but the event is
                    // still cleared below.
                    toaster.showToast(
                        activity,
                        when (event.type) {
                            ToastType.Success -> Toaster.ToastMessage.success(text)
                            ToastType.Info -> Toaster.ToastMessage.info(text)
                            ToastType.Error -> Toaster.ToastMessage.error(text)
                        },
                    )
                }
                is TransferMoneyEvent.FinishedResult -> {
                    // The result reaches the host before the exit callback runs, so it is
                    // delivered before the flow is left.
                    onFlowResult(event.result)
                    onExitFlow()
                }
                TransferMoneyEvent.RunHapticsFeedback -> haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                // animateTo suspends until the shake ends, so this event is cleared only after the
                // animation has played.
                TransferMoneyEvent.ErrorLabelShakeAnimation -> errorLabelOffsetX.animateTo(0f, shakeTextKeyframes)
                TransferMoneyEvent.WithdrawalDisclaimerShakeAnimation ->
                    withdrawalDisclaimerOffsetX.animateTo(0f, shakeTextKeyframes)
            }
            // Reached after whichever branch ran has finished, including the suspending shakes.
            model.clearEvent(event.id)
        }
    }

    Screen {
        Column(Modifier.fillMaxSize()) {
            // An empty page title is passed to the top bar as null, and closing exits the flow.
            Component.TopNavBar.Close.Base(state.pageTitle.ifEmpty { null }, onExitFlow)
            // The connection error retries through onRefreshClicked, and its secondary action
            // dials the support number from the string resources. In Loaded, the account errors
            // are resolved to strings here, links open through openUrlOrShowErrorToast with this
            // file's TAG, and weight(1f) lets the content fill the height left under the top bar.
            when (val current = state) {
                is TransferMoneyState.Loading -> LoadingSkeleton(Modifier.padding(horizontal = GLUiTheme.spacing.md))
                is TransferMoneyState.Error -> ConnectivityError(onCtaClick = model::onRefreshClicked, onSecondaryCtaClick = {
                    context.dialPhoneNumber(TAG, context.getString(R.string.transfer_money_connectivity_error_support_phone_number), toaster)
                })
                is TransferMoneyState.Ineligible -> Ineligible(current, onExitFlow)
                is TransferMoneyState.Loaded -> TransferMoneyContent(
                    Modifier.weight(1f),
                    current.cannedAmounts,
                    current.selectedAmount,
                    current.selectedSourceAccount,
                    current.sourceAccountError?.value(),
                    current.transferLabel,
                    current.selectedDestinationAccount,
                    current.destinationAccountError?.value(),
                    current.ctaLabelText,
                    current.ctaLabelEnabled,
                    current.isProcessing,
                    current.note,
                    current.showAddPicture,
                    current.pictureInfo,
                    current.disclaimers,
                    current.footerDisclaimerText,
                    errorLabelOffsetX,
                    withdrawalDisclaimerOffsetX,
                    current.dialog,
                    model::onAmountClicked,
                    model::onFromClicked,
                    model::onToClicked,
                    model::onNoteClicked,
                    model::onPictureClicked,
                    model::onCtaClicked,
                    model::dismissDialog,
                    { url -> context.openUrlOrShowErrorToast(url, toaster, TAG) },
                )
            }
        }
    }
}

/** The transfer screen's content once its details are loaded; every tap goes out as a callback. */
@Composable
internal fun TransferMoneyContent(
    modifier: Modifier,
    cannedAmounts: ImmutableList<SelectableAmount>,
    selectedAmount: SelectableAmount?,
    selectedSourceAccount: TransferMoneyDTO.Account?,
    sourceAccountError: String?,
    transferLabel: String,
    selectedDestinationAccount: TransferMoneyDTO.Account?,
    destinationAccountError: String?,
    ctaLabelText: String,
    ctaLabelEnabled: Boolean,
    isProcessing: Boolean,
    note: String?,
    showAddPicture: Boolean,
    pictureInfo: PictureInfo?,
    disclaimers: ImmutableList<TransferMoneyDTO.Disclaimer>,
    footerDisclaimerText: String?,
    errorLabelOffsetX: Animatable<Float, AnimationVector1D>,
    withdrawalDisclaimerOffsetX: Animatable<Float, AnimationVector1D>,
    dialog: TransferMoneyState.AmountNotSelectedDialog?,
    onAmountClicked: (SelectableAmount) -> Unit,
    onFromClicked: () -> Unit,
    onToClicked: () -> Unit,
    onNoteClicked: () -> Unit,
    onPictureClicked: () -> Unit,
    onCtaClicked: () -> Unit,
    dismissDialog: () -> Unit,
    openUrl: (String) -> Unit,
) {
    // The dialog is drawn while the state holds one; its button and an outside dismissal both call
    // dismissDialog.
    if (dialog != null) {
        AlertDialog.Info(
            title = dialog.title.value(),
            primaryButtonText = dialog.buttonText.value(),
            onPrimaryButtonClicked = dismissDialog,
            onDialogDismissed = dismissDialog,
            description = dialog.message.value(),
        )
    }
    Column(modifier.padding(horizontal = GLUiTheme.spacing.md)) {
        // The weighted scrolling column takes only the height left after the footer text, the
        // button and the bottom space, so those stay pinned below it while the rest scrolls.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Element.Space.Vertical.Md()
            // A tap on a canned amount goes straight to onAmountClicked; selectedAmount marks the
            // chosen one.
            AmountSelectorGrid(cannedAmounts, selectedAmount, onAmountClicked, Modifier.fillMaxWidth())
            Element.Space.Vertical.Lg()
            // Both cards share errorLabelOffsetX and transferLabel. One ErrorLabelShakeAnimation
            // therefore shakes whichever error labels are showing, and an unchosen account shows
            // the same text in both cards.
            TransferAccountCard("From", selectedSourceAccount, transferLabel, sourceAccountError, errorLabelOffsetX, onFromClicked)
            Element.Space.Vertical.Md()
            TransferAccountCard("To", selectedDestinationAccount, transferLabel, destinationAccountError, errorLabelOffsetX, onToClicked)
            Element.Space.Vertical.Md()
            // The same NoteAndPicture as the review screen, but with the add-picture flag taken
            // from state rather than fixed on.
            NoteAndPicture(note, pictureInfo?.url, showAddPicture, onNoteClicked, onPictureClicked)
            Element.Space.Vertical.Md()
            // All the disclaimers move together by withdrawalDisclaimerOffsetX, converted from dp
            // to pixels, so WithdrawalDisclaimerShakeAnimation shakes the whole block.
            Column(
                Modifier.offset { IntOffset(withdrawalDisclaimerOffsetX.value.dp.roundToPx(), 0) },
                verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.sm),
            ) {
                disclaimers.forEach { Disclaimer(it, openUrl, Modifier.fillMaxWidth()) }
            }
        }
        // The footer text, when present, sits outside the scroll, just above the button.
        footerDisclaimerText?.let { Element.Text.Description(it, Modifier.padding(vertical = GLUiTheme.spacing.sm)) }
        // The button is disabled when ctaLabelEnabled is false and shows its loading state while
        // processing.
        Element.Button.Primary.Full(ctaLabelText, onCtaClicked, Modifier.fillMaxWidth(), enabled = ctaLabelEnabled, loading = isProcessing)
        Element.Space.Vertical.Md()
    }
}

/**
 * Draws a labelled account card that can be tapped. With no account it shows unselectedText;
 * otherwise it shows the selection screen's image with the summary screen's title and description.
 * A non-null error appears below as a caption, shifted by errorOffsetX so the shake animation can
 * move it.
 */
@Composable
private fun TransferAccountCard(
    label: String,
    account: TransferMoneyDTO.Account?,
    unselectedText: String,
    error: String?,
    errorOffsetX: Animatable<Float, AnimationVector1D>,
    onClick: () -> Unit,
) {
    Column {
        Element.Text.Caption(label)
        Element.Space.Vertical.Xs()
        Element.Card.Elevated(Modifier.fillMaxWidth(), onClick = onClick) {
            if (account == null) {
                Element.Text.Body1(unselectedText)
            } else {
                AccountRow(account.selectionScreen.image, account.summaryScreen.title, account.summaryScreen.description)
            }
        }
        if (error != null) {
            Element.Space.Vertical.Xs()
            Element.Text.Caption(error, Modifier.offset { IntOffset(errorOffsetX.value.dp.roundToPx(), 0) })
        }
    }
}

/** No connection: try again, or call support. */
@Composable
internal fun ConnectivityError(
    onCtaClick: () -> Unit,
    secondaryCtaText: @Composable () -> Unit = {},
    onSecondaryCtaClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // secondaryCtaText draws nothing by default; when one is given, it appears under the
    // connection error component.
    Column(modifier) {
        Component.Error.Connection(onTryAgainClicked = onCtaClick, onContactUsClicked = onSecondaryCtaClick)
        secondaryCtaText()
    }
}

/** Why this family can't transfer, and the phone number that helps. */
@Composable
private fun Ineligible(state: TransferMoneyState.Ineligible, onExitFlow: () -> Unit) {
    val context = LocalContext.current
    val toaster = LocalToaster.current
    Column(Modifier.fillMaxSize().padding(GLUiTheme.spacing.md), verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md)) {
        Element.Text.Title2(state.title)
        Element.Text.Body1(state.subtitle)
        Box(Modifier.fillMaxWidth()) {
            // The body and the phone number are joined with a single space into one text.
            Element.Text.Body1("${state.body} ${state.highlightedPhoneNumber}")
        }
        Element.Button.Primary.Full(state.cta, {
            // The flow is exited right after the dial is requested, whatever the outcome of
            // dialing.
            context.dialPhoneNumber(TAG, state.highlightedPhoneNumber, toaster)
            onExitFlow()
        }, Modifier.fillMaxWidth())
    }
}

/**
 * The tag passed to the dialPhoneNumber and openUrlOrShowErrorToast calls in this file.
 */
private const val TAG = "TransferMoneyScreen"
