/*
 * Draws a tappable banner row: an optional icon looked up by name, a title with an optional
 * description, and the call-to-action text at the end. The whole row goes to one onClick, which
 * does nothing by default.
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
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.Title5

/**
 * A banner: an icon (named as in [Icon.byName], e.g. "ic_diamond"; none when unknown), the title
 * and a call to action.
 */
object NotificationBanner {
    @Composable
    operator fun invoke(title: String, ctaText: String, icon: String, modifier: Modifier = Modifier, description: String? = null, onClick: () -> Unit = {}) {
        // Background comes before clickable, and clickable before padding, so the rounded tinted
        // area and its padding all take taps.
        Row(
            modifier.fillMaxWidth().background(GLUiTheme.colors.accentSurface, RoundedCornerShape(GLUiTheme.spacing.sm)).clickable(onClick = onClick).padding(GLUiTheme.spacing.md),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.sm),
        ) {
            // The "ic_" prefix is stripped before the lookup, so "ic_diamond" and "diamond" both
            // look up "diamond"; a null from byName skips the icon.
            Icon.byName(icon.removePrefix("ic_"))?.Md()
            // The weighted column takes the width left over, which pushes the call-to-action text
            // to the end of the row.
            Column(Modifier.weight(1f)) {
                Element.Text.Title5(title)
                // Left out when null, so the title sits alone beside the icon.
                if (description != null) Element.Text.Body2(description)
            }
            // The call-to-action is plain text, not a button; only the row's onClick reacts to
            // taps.
            Element.Text.Title5(ctaText)
        }
    }
}
