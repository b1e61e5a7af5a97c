/*
 * Wires the review of a child's money request into its own navigation graph. RequestReviewFlow
 * gives the graph the move-money toaster, the view-model registry and one
 * RequestReviewDependencies instance. RequestReviewScreen reads the request id from that instance,
 * builds its view model, and sends the note and picture results from the two shared child screens
 * back into that model. The model's state picks the layout, and any one-shot event in that state
 * is carried out inside an effect before the model is asked to clear it by id.
 */
package me.greenlight.movemoney.v3.requestreview

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import me.greenlight.common.extensions.getActivity
import me.greenlight.dagger.compose.WithViewModelRegistry
import me.greenlight.dagger.compose.daggerViewModel
import me.greenlight.movemoney.NavGraphs
import me.greenlight.movemoney.destinations.RequestReviewAddNoteScreenDestination
import me.greenlight.movemoney.destinations.RequestReviewAddPictureScreenDestination
import me.greenlight.movemoney.di.MoveMoneyInjectionViewModel
import me.greenlight.movemoney.ui.AccountImage
import me.greenlight.movemoney.ui.LoadingSkeleton
import me.greenlight.movemoney.ui.addnote.AddNoteScreen
import me.greenlight.movemoney.ui.addnote.AddNoteScreenResult
import me.greenlight.movemoney.ui.picture.AddPictureScreen
import me.greenlight.movemoney.ui.picture.AddPictureScreenResult
import me.greenlight.movemoney.ui.picture.NoteAndPicture
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.compose.LocalToaster
import me.greenlight.platform.foundation.compose.WithFoundation
import me.greenlight.ui.Screen
import me.greenlight.ui.component.Base
import me.greenlight.ui.component.Component
import me.greenlight.ui.component.Connection
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Description
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Title2
import me.greenlight.ui.token.GLUiTheme

/** The request-review graph with the move-money component's toaster and view-model registry. */
@Composable
fun RequestReviewFlow(requestId: String, onFinish: () -> Unit) {
    // Resolved from the nearest ViewModelStoreOwner, so the same toaster and registry survive
    // recompositions of the flow.
    val dependencies: MoveMoneyInjectionViewModel = viewModel()
    WithFoundation(dependencies.toaster) {
        WithViewModelRegistry(dependencies.viewModelRegistry) {
            // Every destination in the graph that declares a RequestReviewDependencies parameter
            // receives this instance, which is how the start screen gets the request id and the
            // finish callback.
            DestinationsNavHost(navGraph = NavGraphs.requestReview, dependenciesContainerBuilder = {
                dependency(RequestReviewDependencies(requestId, onFinish))
            })
        }
    }
}

/** What the review screen gets from its host. */
class RequestReviewDependencies(val requestId: String, val onFinish: () -> Unit)

/** A child's request: who asks, for what, their note; approve or decline with a note and a picture. */
@RequestReviewNavGraph(start = true)
@Destination
@Composable
fun RequestReviewScreen(
    navigator: DestinationsNavigator,
    dependencies: RequestReviewDependencies,
    addNoteResult: ResultRecipient<RequestReviewAddNoteScreenDestination, AddNoteScreenResult>,
    addPictureResult: ResultRecipient<RequestReviewAddPictureScreenDestination, AddPictureScreenResult>,
) {
    /**
     * The factory receives the request id and the SavedStateHandle of this destination's back
     * stack entry.
     */
    val viewModel = daggerViewModel { factory: RequestReviewViewModel.Factory ->
        factory.create(dependencies.requestId, createSavedStateHandle())
    }
    /**
     * Only a NavResult.Value is forwarded, so backing out of the note or picture screen leaves the
     * model unchanged.
     */
    addNoteResult.onNavResult { if (it is NavResult.Value) viewModel.onNoteChanged(it.value.note) }
    addPictureResult.onNavResult { if (it is NavResult.Value) viewModel.onPictureChanged(it.value.pictureInfo) }
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val toaster = LocalToaster.current
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    /**
     * The toast text is resolved here during composition, outside the effect; for navigation and
     * FinishFlow events it stays null.
     */
    state.event?.let { event ->
        val toast = when (event) {
            is RequestReviewEvent.ShowErrorToast -> Toaster.ToastMessage.error(event.message.value())
            is RequestReviewEvent.ShowSuccessToast -> Toaster.ToastMessage.success(event.message.value())
            else -> null
        }
        // Keyed on the event, so the effect starts again for each different event the state
        // carries.
        LaunchedEffect(event) {
            when (event) {
                is RequestReviewEvent.NavigateToAddNote -> navigator.navigate(RequestReviewAddNoteScreenDestination(event.currentNote))
                is RequestReviewEvent.NavigateToAddPicture ->
                    navigator.navigate(RequestReviewAddPictureScreenDestination(event.childCardId, event.currentPictureInfo))
                // Hands control back to the host, which for RequestReviewFragment pops the
                // fragment.
                RequestReviewEvent.FinishFlow -> dependencies.onFinish()
                else -> toast?.let { message -> context.getActivity()?.let { toaster.showToast(it, message) } }
            }
            // Reached after every branch, FinishFlow included, so the event is dropped by its id
            // even while the flow is ending.
            viewModel.clearEvent(event.id)
        }
    }

    Screen {
        Column(Modifier.fillMaxSize()) {
            // Goes back through the activity's back dispatcher; when no dispatcher owner is
            // present, the flow is finished instead.
            Component.TopNavBar.Back.Base(onNavigation = { back?.onBackPressed() ?: dependencies.onFinish() })
            // The error page's retry reloads the screen details, and its contact action ends the
            // flow.
            when (val current = state) {
                is RequestReviewState.Loading -> LoadingSkeleton(Modifier.padding(horizontal = GLUiTheme.spacing.md))
                is RequestReviewState.Error -> Component.Error.Connection(
                    onTryAgainClicked = viewModel::loadScreenDetails,
                    onContactUsClicked = dependencies.onFinish,
                )
                is RequestReviewState.Loaded -> Column(
                    Modifier.padding(GLUiTheme.spacing.md),
                    verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md),
                ) {
                    AccountImage(current.image)
                    Element.Text.Title2(current.title)
                    Element.Text.Body1(current.subtitle)
                    // Shown only when the child's note has a message, as the child's name, a colon
                    // and that message.
                    current.note?.message?.let { Element.Text.Description("${current.childName}: $it") }
                    // The parent's own note and picture; the true in third place is the same
                    // add-picture flag that TransferMoneyContent takes from state, fixed on here,
                    // and taps go back to the model.
                    NoteAndPicture(current.parentNote, current.parentPictureInfo?.url, true, viewModel::onNoteClicked, viewModel::onPictureClicked)
                    // Each button hands its own CtaButton to onCtaClicked, so the model acts on
                    // whichever button was pressed; while submitting, the primary button shows its
                    // loading state and the secondary one is disabled.
                    Element.Button.Primary.Full(
                        current.primaryCta.text,
                        { viewModel.onCtaClicked(current.primaryCta) },
                        Modifier.fillMaxWidth(),
                        loading = current.isSubmitting,
                    )
                    Element.Button.Secondary.Full(
                        current.secondaryCta.text,
                        { viewModel.onCtaClicked(current.secondaryCta) },
                        Modifier.fillMaxWidth(),
                        enabled = !current.isSubmitting,
                    )
                }
            }
        }
    }
}

/** The shared note screen in the request-review graph. */
@RequestReviewNavGraph
@Destination
@Composable
fun RequestReviewAddNoteScreen(
    navigator: DestinationsNavigator,
    resultRecipient: ResultBackNavigator<AddNoteScreenResult>,
    initialNote: String = "",
    maxCharacters: Int = 140,
) {
    // This graph navigates here with only the current note, so the default limit of 140 characters
    // applies.
    AddNoteScreen(navigator, resultRecipient, initialNote, maxCharacters)
}

/** The shared picture screen in the request-review graph. */
@RequestReviewNavGraph
@Destination
@Composable
fun RequestReviewAddPictureScreen(resultRecipient: ResultBackNavigator<AddPictureScreenResult>) {
    // Its result returns to RequestReviewScreen's addPictureResult recipient.
    AddPictureScreen(resultRecipient)
}
