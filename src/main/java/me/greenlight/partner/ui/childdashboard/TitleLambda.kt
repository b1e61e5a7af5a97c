/*
 * Previews the transactions empty-state title as Title4 text from a string resource;
 * EmptyStateColumnLambda reuses it under a subdued content color.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import me.greenlight.partner.R
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Title4

@Preview
@Composable
fun TitleLambda() {
    Element.Text.Title4(
        text =
            stringResource(R.string.partner_sdk_child_dashboard_child_transactions_empty_state_title),
    )
}
