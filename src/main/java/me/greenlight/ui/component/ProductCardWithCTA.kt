/*
 * Draws an elevated card that stacks an optional tinted icon, a title, body text and a secondary
 * full-width button. The button is the only part wired to onClick, and the card itself takes no
 * taps.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme
import androidx.compose.ui.graphics.Color
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.Elevated
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Title4

/** A product card: tinted icon, title, body and a call-to-action button. */
object ProductCardWithCTA {
    /**
     * iconTint is required even when icon is null, in which case it goes unused.
     */
    @Composable
    operator fun invoke(
        icon: Icon?,
        iconTint: Color,
        title: String,
        body: String,
        buttonText: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) = Element.Card.Elevated(modifier) {
        // Children are spaced sm apart in the order icon, title, body, button.
        Column(verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.sm)) {
            // A null icon leaves no gap, so the title starts the card.
            icon?.Md(tint = iconTint)
            Element.Text.Title4(title)
            Element.Text.Body2(body)
            // Only this button reacts to onClick.
            Element.Button.Secondary.Full(buttonText, onClick)
        }
    }
}
