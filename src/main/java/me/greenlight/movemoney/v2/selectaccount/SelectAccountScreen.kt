/*
 * Renders the account picker. The view model supplies the title and sections from the
 * destination's saved state. Each section draws an optional header item, its title when that is
 * not empty, one clickable card per account and an optional footer item. Tapping an account builds
 * a tagged result through the view model and hands it to navigateBack. Only a button item whose
 * cta is AddFundingSource reacts, by leaving the flow's graph for the host's add-funding-source
 * route.
 */
package me.greenlight.movemoney.v2.selectaccount

import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.createSavedStateHandle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import me.greenlight.dagger.compose.daggerViewModel
import me.greenlight.movemoney.ui.AccountRow
import me.greenlight.movemoney.v2.data.Section
import me.greenlight.platform.foundation.compose.LocalNavigation
import me.greenlight.ui.Screen
import me.greenlight.ui.component.Base
import me.greenlight.ui.component.Component
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Description
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Flat
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Title5
import me.greenlight.ui.token.GLUiTheme

/**
 * The account picker of the v2 flows: the sections it was given, each with its header, accounts and
 * footer. Picking an account hands its result to [navigateBack]; an add-funding-source button
 * leaves the flow's graph ([moveMoneyNavGraphRoute]) for the host's funding-source screen.
 */
@Composable
fun SelectAccountScreen(
    navigator: DestinationsNavigator,
    moveMoneyNavGraphRoute: String,
    navigateBack: (SelectAccountResult) -> Unit,
) {
    // The args come from this destination's saved state handle, so the view model throws when the
    // picker is opened without them.
    val viewModel = daggerViewModel { factory: SelectAccountViewModel.Factory -> factory.create(createSavedStateHandle()) }
    val navigation = LocalNavigation.current
    // This is null when no dispatcher owner is present, and then the back arrow does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Card items never reach this handler, and buttons with any other cta are ignored.
    val onItemClicked: (SourceSection.SectionItem) -> Unit = { item ->
        if (item is SourceSection.SectionItem.Button && item.cta == Section.ButtonCta.AddFundingSource) {
            // The whole graph is popped inclusively before navigating, so backing out of the
            // funding-source screen does not return to the picker.
            navigator.popBackStack(moveMoneyNavGraphRoute, inclusive = true)
            navigation.navigate("fundsin:add-funding-source", Bundle.EMPTY)
        }
    }
    Screen {
        Column(Modifier.fillMaxSize()) {
            Component.TopNavBar.Back.Base(viewModel.args.pageTitle, { backDispatcher?.onBackPressed() })
            Column(
                Modifier.verticalScroll(rememberScrollState()).padding(GLUiTheme.spacing.md),
                verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md),
            ) {
                viewModel.args.sections.forEach { section ->
                    section.sectionHeader?.let { SectionItem(it, onItemClicked) }
                    // An empty title draws nothing, so a section can consist of accounts alone.
                    if (section.title.isNotEmpty()) Element.Text.Title5(section.title)
                    section.accounts.forEach { account ->
                        Element.Card.Flat(Modifier.fillMaxWidth(), onClick = { navigateBack(viewModel.onAccountSelected(account)) }) {
                            // No image is passed, and balanceText is null when the account has no
                            // balance.
                            AccountRow(null, account.name, account.balanceText)
                        }
                    }
                    section.sectionFooter?.let { SectionItem(it, onItemClicked) }
                }
            }
        }
    }
}

@Composable
private fun SectionItem(item: SourceSection.SectionItem, onClick: (SourceSection.SectionItem) -> Unit) {
    // Button items call onClick with themselves. Card items are display-only and have no click
    // handler.
    when (item) {
        is SourceSection.SectionItem.Button -> Element.Button.Text.Full(item.text, { onClick(item) }, Modifier.fillMaxWidth())
        is SourceSection.SectionItem.Card -> Element.Card.Flat(Modifier.fillMaxWidth()) {
            Column {
                Element.Text.Body1(item.title)
                Element.Text.Description(item.message)
            }
        }
    }
}
