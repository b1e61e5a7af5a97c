/*
 * Lays out title text, a small gap and an external-link icon in one start-packed row; the BoxScope
 * receiver limits calls to Box content.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Sm
import me.greenlight.ui.element.Title4

@Composable
fun BoxScope.ExternalLinkRow(
    text: String,
) {
    // Top alignment keeps the icon beside the first text line when the text wraps.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Element.Text.Title4(
            text = text,
        )
        Element.Space.Horizontal.Sm()
        ExternalLinkIcon()
    }
}
