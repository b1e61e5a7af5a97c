/*
 * Renders the given text as a single-line title that is cut off with an ellipsis when it does not
 * fit.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Title4

class TitleTextLambda(
    private val text: String
) {
    @Composable
    operator fun invoke() {
        Element.Text.Title4(
            text = text,
            lineLimit = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
