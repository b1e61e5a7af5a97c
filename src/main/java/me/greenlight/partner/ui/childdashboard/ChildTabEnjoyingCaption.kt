/*
 * Shows the child dashboard enjoying message as a single Caption text element, with its wording
 * taken from string resources.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import me.greenlight.partner.R
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Element

internal object ChildTabEnjoyingCaption {
    @Composable
    fun Content() {
        // Unlike the disclaimer text, no alignment is passed here.
        Element.Text.Caption(
            text = stringResource(R.string.partner_sdk_child_dashboard_enjoying)
        )
    }
}
