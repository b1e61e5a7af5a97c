/*
 * Previews the powered-by line as Title5 text read from a string resource, so the wording follows
 * the localized resources.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import me.greenlight.partner.R
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Title5

@Preview
@Composable
fun PoweredByLambda() {
    Element.Text.Title5(
        text = stringResource(R.string.partner_sdk_child_dashboard_powered_by),
    )
}
