/*
 * Hosts an experience in Compose. SDUiScreen collects the view model's internal state and picks
 * what to draw. Experience provides the executor, analytics and session to the tree through
 * composition locals, then draws the root in a vertical scroll. Message turns a pending
 * ShowMessage into a toast and clears it. ExperienceActionExecutor resolves action ids against the
 * experience and offers each action to the global orchestrator before its own handling.
 */
package me.greenlight.sdui.experience

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import me.greenlight.sdui.SDUi
import me.greenlight.sdui.action.ActionExecutor
import me.greenlight.sdui.action.ActionOrchestrator
import me.greenlight.sdui.action.Deeplink
import me.greenlight.sdui.action.internal.ReloadComponents
import me.greenlight.sdui.action.internal.ReloadExperience
import me.greenlight.sdui.action.internal.ShowToast
import me.greenlight.sdui.analytics.ExperienceAnalytics
import me.greenlight.sdui.component.standard.containers.TrackedUi
import me.greenlight.sdui.composition.LocalActionExecutor
import me.greenlight.sdui.composition.LocalExperienceAnalytics
import me.greenlight.sdui.composition.LocalExperienceSession
import me.greenlight.sdui.data.SDUiExperience
import me.greenlight.sdui.data.model.SDUiAction
import me.greenlight.sdui.log.loge
import me.greenlight.sdui.log.logw
import me.greenlight.ui.component.Component
import me.greenlight.ui.component.Generic
import me.greenlight.ui.event.ShowMessage
import me.greenlight.ui.event.UiEvent

/**
 * Shows the experience of [viewModel] (loading it when first shown): its components, the error
 * screen when it could not load, and the messages its actions and refreshes post.
 */
@Composable
fun SDUiScreen(viewModel: SDUiViewModel, modifier: Modifier = Modifier) {
    val state by viewModel.internalState.collectAsState()
    // Refreshes once per view model as the screen enters composition; a different viewModel
    // restarts the effect, but recomposition does not.
    LaunchedEffect(viewModel) { viewModel.refresh() }
    when (val current = state) {
        is SDUiExperienceStateInternal.Loaded -> {
            Experience(current.experience, viewModel, modifier)
            Message(current.event, viewModel)
        }
        is SDUiExperienceStateInternal.Error -> {
            // Retrying runs the same refresh as the first load.
            Component.Error.Generic(onPrimaryButtonClicked = { viewModel.refresh() }, modifier = modifier, primaryButtonTitle = "Try again")
            Message(current.event, viewModel)
        }
        is SDUiExperienceStateInternal.Loading -> Message(current.event, viewModel)
        // Initialized draws nothing, and Loading draws only its message, because the internal
        // Loading state carries no experience to show.
        SDUiExperienceStateInternal.Initialized -> Unit
    }
}

@Composable
private fun Experience(experience: SDUiExperience, viewModel: SDUiViewModel, modifier: Modifier) {
    // Keyed by experience.id, so a load with a new id gets fresh analytics, while saved instance
    // state restores the old one; no saver is passed, so the value must be storable by the default
    // saver.
    val analytics = rememberSaveable(experience.id) { ExperienceAnalytics(SDUi.config.analytics, experience) }
    // Keyed by id, so everything components remember through the session resets when a load with a
    // new id arrives.
    val session = remember(experience.id) { ExperienceSession(experience.id) }
    val uriHandler = LocalUriHandler.current
    // Rebuilt when the experience object or the view model changes, so ids are resolved against
    // the current actions; uriHandler is captured at creation and is not a key.
    val executor = remember(experience, viewModel) {
        ExperienceActionExecutor(experience.actions, viewModel, uriHandler, SDUi.config.globalActionOrchestrator)
    }
    // Keyed by id, so recomposition, or a new experience object with the same id, does not log the
    // screen impression again.
    LaunchedEffect(experience.id) { analytics.logScreenImpression(experience.screenTracking) }
    CompositionLocalProvider(
        LocalActionExecutor provides executor,
        LocalExperienceAnalytics provides analytics,
        LocalExperienceSession provides session,
    ) {
        // The root also goes through TrackedUi, so it is keyed by its id and gets its own
        // impression.
        Box(modifier.verticalScroll(rememberScrollState())) { experience.root.TrackedUi() }
    }
}

/** Shows a [ShowMessage] as a toast, then clears it from the queue. */
@Composable
private fun Message(event: UiEvent?, viewModel: SDUiViewModel) {
    // Any other UiEvent, or null, shows nothing and is not cleared here.
    if (event !is ShowMessage) return
    val text = event.message.value()
    val context = LocalContext.current
    // Keyed by event id, so each message is toasted once across recompositions, and clearEvent
    // runs only after the toast has been shown.
    LaunchedEffect(event.id) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        viewModel.clearEvent(event.id)
    }
}

/**
 * Runs the actions of one loaded experience: the host's handlers first, then the built-in ones
 * (deeplinks opened by the system, reloads, messages).
 */
internal class ExperienceActionExecutor(
    private val actions: Map<String, SDUiAction>,
    private val viewModel: SDUiViewModel,
    private val uriHandler: UriHandler,
    private val orchestrator: ActionOrchestrator,
) : ActionExecutor {
    override suspend fun execute(actionId: String) {
        // An unknown id is logged and ignored, not thrown, so a component pointing at a missing
        // action does nothing.
        val action = actions[actionId] ?: return logw("The experience has no action \"$actionId\"")
        execute(action)
    }

    override suspend fun execute(action: SDUiAction) {
        // If the orchestrator returns true, the host has handled the action and the built-in
        // handling below is skipped.
        if (orchestrator.orchestrate(action)) return
        when (action) {
            is Deeplink -> try {
                // openUri throws IllegalArgumentException when the URI cannot be opened; that case
                // is logged and not rethrown.
                uriHandler.openUri(action.url)
            } catch (e: IllegalArgumentException) {
                loge("Deeplink ${action.url} cannot be opened: ${e.message}")
            }
            is ReloadExperience, is ReloadComponents -> viewModel.refresh()
            is ShowToast -> viewModel.showToast(action)
            else -> logw("No handler for action \"${action.id}\" (${action.javaClass.simpleName})")
        }
    }
}
