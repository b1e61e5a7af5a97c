/*
 * Renders a chore's name as a single-line title that ends in an ellipsis when too long, struck
 * through once the chore is completed.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import me.greenlight.partner.data.models.Chore
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Title4

class ChoreNameLambda(
    private val chore: Chore
) {
    @Composable
    operator fun invoke() {
        // Completed chores get LineThrough; all others render with no decoration.
        Element.Text.Title4(
            text = chore.name,
            lineLimit = 1,
            overflow = TextOverflow.Ellipsis,
            textDecoration = if (chore.completed) {
                TextDecoration.LineThrough
            } else {
                TextDecoration.None
            }
        )
    }
}
