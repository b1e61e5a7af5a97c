/*
 * Renders the withdraw state in which linked accounts exist but none can receive money yet. The
 * column stacks a title and subtitle, each account section with its heading and rows, the shared
 * help block and a full-width button. All text and both actions come in as parameters, so the
 * caller decides what the button and the support link do.
 */
package me.greenlight.movemoney.v2.withdraw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.movemoney.v2.withdraw.data.Account
import me.greenlight.movemoney.v2.withdraw.data.SectionList
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Title2
import me.greenlight.ui.element.Title5
import me.greenlight.ui.token.GLUiTheme

/** Linked accounts exist but none may receive money yet: they are listed, with the help block. */
@Composable
internal fun NoEligibleAccountScreen(
    pageTitle: String,
    pageSubtitle: String,
    accounts: SectionList<out Account.Destination>,
    helpTitle: String,
    helpText: String,
    helpCustomerSupportText: String,
    ctaText: String,
    onCtaClicked: () -> Unit,
    onContactSupportClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.padding(GLUiTheme.spacing.md), verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md)) {
        Element.Text.Title2(pageTitle)
        Element.Text.Body1(pageSubtitle)
        // Sections appear in the list's order; a section with no accounts still shows its heading.
        accounts.sections.forEach { section ->
            Element.Text.Title5(section.title)
            // No onClick is passed, so SelectedDestination hands AccountInfo a null click handler
            // for these rows.
            section.accounts.forEach { SelectedDestination(it) }
        }
        // The help block comes after the last section and before the button.
        WithdrawHelp(helpTitle, helpText, helpCustomerSupportText, onContactSupportClicked)
        Element.Button.Primary.Full(ctaText, onCtaClicked, Modifier.fillMaxWidth())
    }
}
