/*
 * Builds the no-linked-account screen and the help block that this screen and the
 * no-eligible-account screen both use. NoLinkedAccountScreen stacks the page title, the
 * link-account heading, subtitle and button, and then WithdrawHelp. Its two callbacks are its only
 * exits: one links an account, the other reaches support.
 */
package me.greenlight.movemoney.v2.withdraw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.ClickableBody2
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Title2
import me.greenlight.ui.element.Title5
import me.greenlight.ui.token.GLUiTheme

/** No bank account is linked: link one, or read how to reach customer support. */
@Composable
internal fun NoLinkedAccountScreen(
    pageTitle: String,
    linkAccountTitle: String,
    linkAccountSubtitle: String,
    linkAccountCtaText: String,
    helpTitle: String,
    helpText: String,
    helpCustomerSupportText: String,
    onLinkAccountClicked: () -> Unit,
    onContactSupportClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.padding(GLUiTheme.spacing.md), verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md)) {
        Element.Text.Title2(pageTitle)
        Element.Text.Title5(linkAccountTitle)
        Element.Text.Body1(linkAccountSubtitle)
        // The link button sits above the help block, so it comes before the support text in the
        // column.
        Element.Button.Primary.Full(linkAccountCtaText, onLinkAccountClicked, Modifier.fillMaxWidth())
        WithdrawHelp(helpTitle, helpText, helpCustomerSupportText, onContactSupportClicked)
    }
}

/** The help block: its text, in which the customer-support label is the link. */
@Composable
internal fun WithdrawHelp(helpTitle: String, helpText: String, customerSupportText: String, onContactSupportClicked: () -> Unit) {
    // WithdrawHelp has no container of its own, so its two texts take the spacing of the caller's
    // Column.
    Element.Text.Title5(helpTitle)
    // ClickableBody2 receives the whole help text, the support label within it and
    // onContactSupportClicked as its click handler.
    Element.Text.ClickableBody2(helpText, customerSupportText, onClick = onContactSupportClicked)
}
