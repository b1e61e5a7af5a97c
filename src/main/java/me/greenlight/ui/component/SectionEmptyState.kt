/*
 * Draws a centred placeholder for an empty section: an optional illustration, a title, an optional
 * subtitle and a row of up to two small buttons. Each button appears only when its text is given,
 * and its click handler does nothing by default.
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
import androidx.compose.ui.text.style.TextAlign
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.Small
import me.greenlight.ui.element.Title4

/** What a section shows when it has nothing yet: illustration, title, subtitle and up to two buttons. */
object SectionEmptyState {
    @Composable
    operator fun invoke(
        title: String,
        modifier: Modifier = Modifier,
        subtitle: String? = null,
        illustration: (@Composable () -> Unit)? = null,
        secondaryButtonText: String? = null,
        onSecondaryButtonClick: () -> Unit = {},
        primaryButtonText: String? = null,
        onPrimaryButtonClick: () -> Unit = {},
    ) {
        Column(modifier.fillMaxWidth().padding(GLUiTheme.spacing.md), horizontalAlignment = Alignment.CenterHorizontally) {
            // The illustration is a composable slot, drawn first when given.
            illustration?.invoke()
            // The title gets sm top padding to set it apart from the illustration.
            Element.Text.Title4(title, Modifier.padding(top = GLUiTheme.spacing.sm), textAlign = TextAlign.Center)
            if (subtitle != null) Element.Text.Body2(subtitle, textAlign = TextAlign.Center)
            // The row is always composed, so its md top padding leaves space even when neither
            // button text is given.
            Row(Modifier.padding(top = GLUiTheme.spacing.md), horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.sm)) {
                // The secondary button comes first, so when both are shown the primary sits on the
                // right.
                if (secondaryButtonText != null) Element.Button.Secondary.Small(secondaryButtonText, onSecondaryButtonClick)
                if (primaryButtonText != null) Element.Button.Primary.Small(primaryButtonText, onPrimaryButtonClick)
            }
        }
    }
}
