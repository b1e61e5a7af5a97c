/*
 * Holds the error visuals of the move-money flows: an inline message row, and a full-screen
 * fallback for when accounts fail to load. Both are stateless; every action is passed in as a
 * callback.
 */
package me.greenlight.movemoney.ui.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.ClickableBody2
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Icon
import me.greenlight.ui.element.Title2
import me.greenlight.ui.element.Body2
import me.greenlight.ui.token.GLUiTheme

/**
 * A negative message with an error icon; where [linkText] ends the message it is a link that
 * calls [onLinkClicked].
 */
@Composable
fun ErrorMessage(
    message: String,
    modifier: Modifier = Modifier,
    linkText: String? = null,
    onLinkClicked: () -> Unit = {},
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.xs)) {
        Icon.ErrorCircle.Sm(tint = GLUiTheme.colors.onNegativeAsset)
        // The link is drawn only when the message ends with linkText. "Limit reached. Learn more"
        // with "Learn more" is clickable. The same link text in the middle of a message leaves
        // plain text, and onLinkClicked is never called.
        if (linkText != null && message.endsWith(linkText)) {
            Element.Text.ClickableBody2(message, linkText, onClick = onLinkClicked)
        } else {
            Element.Text.Body2(message)
        }
    }
}

/**
 * The whole-screen error of a flow whose accounts could not be read: retry, contact support or
 * close.
 */
@Composable
fun AccountErrorScreen(
    onTryAgainClicked: () -> Unit,
    onContactSupportClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy with CenterVertically spaces the children md apart and also centres the whole group
    // vertically within the full-size column.
    Column(
        modifier.fillMaxSize().padding(GLUiTheme.spacing.md),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md, Alignment.CenterVertically),
    ) {
        Box(content = AccountErrorScreenLambda1)
        Element.Text.Title2("We couldn't load your accounts", textAlign = TextAlign.Center)
        Element.Text.Body1("Please try again or contact support.", textAlign = TextAlign.Center)
        // The three actions are stacked full width: the primary retry button first, then the two
        // secondary buttons.
        Element.Button.Primary.Full("Try again", onTryAgainClicked, Modifier.fillMaxWidth())
        Element.Button.Secondary.Full("Contact support", onContactSupportClicked, Modifier.fillMaxWidth())
        Element.Button.Secondary.Full("Close", onCloseClicked, Modifier.fillMaxWidth())
    }
}
