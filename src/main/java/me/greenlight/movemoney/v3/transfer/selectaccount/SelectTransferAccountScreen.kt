/*
 * Shows the transfer flow's account picker and hands the tapped account back to the previous
 * screen. The view model owns the state. A tap goes to onAccountClicked and comes back as an
 * AccountSelected uiEvent. The screen answers that event by navigating back with the account's id
 * and role, then clears the event by its id. Sections render in order, each as a caption over flat
 * cards, one card per account.
 */
package me.greenlight.movemoney.v3.transfer.selectaccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import com.ramcosta.composedestinations.result.ResultBackNavigator
import me.greenlight.dagger.compose.daggerViewModel
import me.greenlight.movemoney.ui.AccountRow
import me.greenlight.ui.Screen
import me.greenlight.ui.component.Base
import me.greenlight.ui.component.Component
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Flat
import me.greenlight.ui.element.Sm
import me.greenlight.ui.element.byName
import me.greenlight.ui.token.GLUiTheme

/** The account picker of the transfer flow; a tapped account goes back through [navigator]. */
@Composable
fun SelectTransferAccountScreen(
    navigator: ResultBackNavigator<SelectTransferAccountResult>,
    modifier: Modifier = Modifier,
) {
    // The factory gets a SavedStateHandle created for this destination.
    val viewModel = daggerViewModel { factory: SelectTransferAccountViewModel.Factory -> factory.create(createSavedStateHandle()) }
    // collectAsStateWithLifecycle stops collecting while the screen's lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    state.uiEvent?.let { event ->
        LaunchedEffect(event) {
            if (event is SelectTransferAccountViewModel.SelectAccountUiEvent.AccountSelected) {
                navigator.navigateBack(SelectTransferAccountResult(event.accountId, event.accountRole))
            }
            // The event is cleared after any event type is handled, not only AccountSelected.
            // Without this the event would stay in the state, and the effect would run again if
            // the screen re-entered composition.
            viewModel.clearEvent(event.id)
        }
    }
    Screen(modifier) {
        Column(Modifier.fillMaxSize()) {
            // Back without a result: the caller gets no SelectTransferAccountResult.
            Component.TopNavBar.Back.Base(state.title, { navigator.navigateBack() })
            Column(Modifier.verticalScroll(rememberScrollState()).padding(GLUiTheme.spacing.md)) {
                state.sections.forEach { section ->
                    Element.Text.Caption(section.title)
                    Element.Space.Vertical.Sm()
                    section.items.forEach { account ->
                        Element.Card.Flat(Modifier.fillMaxWidth(), onClick = { viewModel.onAccountClicked(account) }) {
                            Column {
                                AccountRow(account.image, account.title, account.subtitle)
                                // A badge is drawn only when the account has one.
                                account.badge?.let { Element.Badge.byName(it.type, it.label) }
                            }
                        }
                        Element.Space.Vertical.Sm()
                    }
                }
            }
        }
    }
}
