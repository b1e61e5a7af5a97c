/*
 * Shows a one-line, ellipsized status for a chore: a localized done label when the chore is
 * completed, otherwise the chore's due text.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import me.greenlight.partner.R
import me.greenlight.partner.data.models.Chore
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.Element

class ChoreStatusLambda(
    private val chore: Chore
) {
    @Composable
    operator fun invoke() {
        Element.Text.Body2(
            text = when {
                // Completion is checked first, so a completed chore hides its due text even if one
                // is set.
                chore.completed -> stringResource(R.string.partner_sdk_child_dashboard_earn_chore_done)
                else -> chore.due
            },
            lineLimit = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
