/*
 * Renders the child dashboard disclaimer string resource as centered Body2 text from the shared UI
 * element library.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import me.greenlight.partner.R
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.Element

internal object ChildTabDisclaimerText {
    @Composable
    fun Content() {
        // stringResource resolves the text against the current configuration, so the wording
        // follows the device locale.
        Element.Text.Body2(
            text = stringResource(R.string.partner_sdk_child_dashboard_disclaimer),
            textAlign = TextAlign.Center
        )
    }
}
