/*
 * Builds full-screen error layouts and an error card from shared text and button elements. Generic
 * is the base: a centred column holding icon, title, description, a primary button and an optional
 * secondary one. Connection hands its callbacks and texts to Generic and only changes the primary
 * title. General stacks a close bar above a Generic that uses all its default texts. Card stands
 * apart and lays out its own title, optional description and one small action inside a negative
 * card.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Icon
import me.greenlight.ui.element.Negative
import me.greenlight.ui.element.Small
import me.greenlight.ui.element.Title3
import me.greenlight.ui.element.Title5
import me.greenlight.ui.token.GLUiTheme

/**
 * A full-screen error: icon, title, description, a primary button and, when given, a secondary
 * (text) button under it.
 */
@Composable
fun Component.Error.Generic(
    onPrimaryButtonClicked: () -> Unit,
    onSecondaryButtonClicked: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    title: String = "Something went wrong",
    description: String = "There's a problem with your request. Please try again",
    primaryButtonTitle: String = "Okay",
    secondaryButtonTitle: String = "Contact us",
) = Column(
    modifier.fillMaxSize().padding(GLUiTheme.spacing.md),
    verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.sm, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The icon has a fixed 48 dp size; every item is spaced sm apart and the group is centred
    // vertically by the column's arrangement.
    Icon.ErrorCircle.Md(Modifier.size(48.dp))
    Element.Text.Title3(title, textAlign = TextAlign.Center)
    Element.Text.Body2(description, textAlign = TextAlign.Center)
    // The primary button stretches to the full width, less the md padding of the column.
    Element.Button.Primary.Full(primaryButtonTitle, onPrimaryButtonClicked, Modifier.fillMaxWidth())
    // The secondary button is shown only when a callback is passed. Connection and General always
    // pass one, so both show it, titled "Contact us".
    if (onSecondaryButtonClicked != null) Element.Button.Text.Full(secondaryButtonTitle, onSecondaryButtonClicked, Modifier.fillMaxWidth())
}

/** No connection: try again, or contact us. */
@Composable
fun Component.Error.Connection(
    onTryAgainClicked: () -> Unit,
    onContactUsClicked: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = "No connection",
    description: String = "We can't find your Internet connection. Check it and try again",
) = Component.Error.Generic(onTryAgainClicked, onContactUsClicked, modifier, title, description, primaryButtonTitle = "Try again")

/** Something went wrong: close (the bar's X), okay, or contact us. */
@Composable
fun Component.Error.General(
    onCloseClicked: () -> Unit,
    onOkayClicked: () -> Unit,
    onContactUsClicked: () -> Unit,
    modifier: Modifier = Modifier,
) = Column(modifier.fillMaxSize()) {
    // Composed first, so the close bar sits at the top with the error content below it.
    Component.TopNavBar.Close.Base(onNavigation = onCloseClicked)
    // No modifier or texts are passed, so Generic's defaults give the title, description and the
    // "Okay" and "Contact us" labels.
    Component.Error.Generic(onOkayClicked, onContactUsClicked)
}

/** An error inside a card: title, optional description and one action. */
@Composable
fun Component.Error.Card(
    title: String,
    action: String,
    onActionClicked: () -> Unit,
    description: String? = null,
    modifier: Modifier = Modifier,
) = Element.Card.Negative(modifier.fillMaxWidth()) {
    Column(verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.xs)) {
        Element.Text.Title5(title)
        // The description is left out when null, so the action sits directly under the title.
        if (description != null) Element.Text.Body2(description)
        // The action is a small text button, unlike the full-width buttons of Generic.
        Element.Button.Text.Small(action, onActionClicked)
    }
}
