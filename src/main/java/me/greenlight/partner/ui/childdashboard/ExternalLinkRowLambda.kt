/*
 * Lays out a title-styled label, a small horizontal gap and the external-link icon in a
 * left-packed row aligned to the top.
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

class ExternalLinkRowLambda(
    private val text: String
) {
    /**
     * Declared as an extension on BoxScope, so it can only be invoked inside a Box content block.
     */
    @Composable
    operator fun BoxScope.invoke() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Element.Text.Title4(
                text = text
            )
            Element.Space.Horizontal.Sm()
            ExternalLinkIcon()
        }
    }
}
