/*
 * Previews an empty-state block as a BoxScope extension: a full-width column, stacked from the top
 * and centered horizontally, that holds a small card icon, a small vertical gap and the
 * transactions empty-state title.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import me.greenlight.partner.R
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Icon
import me.greenlight.ui.element.Sm
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.partner.ui.compose.OverrideContentColor

@Preview
@Composable
fun BoxScope.EmptyStateColumnLambda() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon's tint and the title's overridden content color are both
        // onSecondarySurfaceSubdued, so the icon and the text share one subdued tone.
        Icon.Card.Sm(
            tint = GLUiTheme.colors.onSecondarySurfaceSubdued,
            contentDescription =
                stringResource(R.string.partner_sdk_child_dashboard_child_transactions_empty_state_image_description),
        )
        Element.Space.Vertical.Sm()
        // Wrapping TitleLambda applies the same subdued color to the title text.
        OverrideContentColor(GLUiTheme.colors.onSecondarySurfaceSubdued) {
            TitleLambda()
        }
    }
}
