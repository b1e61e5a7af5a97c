/*
 * Draws the standard containers, each drawing its children through TrackedUi. TrackedUi keys a
 * child by its id and logs its impression through the experience analytics. Each container
 * receives its children from assembly through withChildren. The lists stack children or scroll
 * them sideways, the grid cuts them into rows and pads short rows, and the card stacks them on an
 * elevated card.
 */
package me.greenlight.sdui.component.standard.containers

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import me.greenlight.sdui.analytics.onVisibilityChange
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.component.SDUiContainer
import me.greenlight.sdui.composition.analytics
import me.greenlight.sdui.data.assemble.intercept.ComponentFilterInterceptor
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Elevated
import me.greenlight.ui.token.GLUiTheme

/** The direction of a scroll, as screen analytics report it. */
enum class ScrollDirection { UP, DOWN }

/** Draws the component and logs its impression once it is fully on screen. */
@Composable
fun SDUiComponent.TrackedUi(modifier: Modifier = Modifier) {
    val analytics = analytics()
    // key(id) ties the child's remembered state to its id, so when children are reordered or one
    // is dropped, that state moves with the id instead of staying at the position.
    key(id) {
        // The impression carries the id and metadata.tracking; if assembly has not set the
        // metadata, the default Tracking.EMPTY is sent.
        Ui(modifier.onVisibilityChange(onVisible = { analytics.logComponentImpression(id, metadata.tracking) }))
    }
}

/** Its children one under another ("list"). */
data class VerticalList(
    override val id: String,
    override val isVisible: Boolean,
    val children: List<SDUiComponent>,
    override val childIds: List<String> = children.map { it.id },
) : SDUiComponent(), SDUiContainer, ComponentFilterInterceptor.VisibilityAware {
    // copy() rebuilds through the constructor, so metadata and tags, declared in SDUiComponent's
    // body, go back to their defaults; the assembler sets them again on the result. childIds is a
    // constructor property, so copy keeps it.
    override fun withChildren(children: List<SDUiComponent>) = copy(children = children)

    @Composable
    override fun Ui(modifier: Modifier) =
        Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md)) {
            // Children are drawn in list order, which assembly takes from childIds with missing or
            // filtered ids dropped.
            children.forEach { it.TrackedUi() }
        }
}

/** Its children side by side, scrolled sideways ("carousel"). */
data class HorizontalList(
    override val id: String,
    override val isVisible: Boolean,
    val children: List<SDUiComponent>,
    override val childIds: List<String> = children.map { it.id },
) : SDUiComponent(), SDUiContainer, ComponentFilterInterceptor.VisibilityAware {
    override fun withChildren(children: List<SDUiComponent>) = copy(children = children)

    // The scroll state is remembered at this position in the composition, and TrackedUi's key(id)
    // keeps it with the container's id when siblings change.
    @Composable
    override fun Ui(modifier: Modifier) =
        Row(modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md)) {
            children.forEach { it.TrackedUi() }
        }
}

/** Its children in rows of [columns] ("grid"). */
data class VerticalGrid(
    override val id: String,
    override val isVisible: Boolean,
    val children: List<SDUiComponent>,
    val columns: Int,
    override val childIds: List<String> = children.map { it.id },
) : SDUiComponent(), SDUiContainer, ComponentFilterInterceptor.VisibilityAware {
    override fun withChildren(children: List<SDUiComponent>) = copy(children = children)

    @Composable
    override fun Ui(modifier: Modifier) =
        Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md)) {
            // coerceAtLeast(1) keeps chunked, which requires a size above zero, from throwing on
            // zero or negative columns. For example, 5 children in 2 columns give rows of 2, 2 and
            // 1.
            children.chunked(columns.coerceAtLeast(1)).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md)) {
                    // Every cell has weight 1, so the cells split the row's width evenly.
                    row.forEach { Box(Modifier.weight(1f)) { it.TrackedUi() } }
                    // Pads a short row with weighted spacers so its cells stay as wide as those in
                    // full rows: 5 children in 3 columns give a last row of 2 cells plus 1 spacer.
                    // With columns below 1 the count is negative and repeat adds nothing.
                    repeat(columns - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
}

/** Its children one under another on a card ("card"). */
data class CardContainer(
    override val id: String,
    override val isVisible: Boolean,
    val children: List<SDUiComponent>,
    override val childIds: List<String> = children.map { it.id },
) : SDUiComponent(), SDUiContainer, ComponentFilterInterceptor.VisibilityAware {
    override fun withChildren(children: List<SDUiComponent>) = copy(children = children)

    @Composable
    override fun Ui(modifier: Modifier) = Element.Card.Elevated(modifier.fillMaxWidth()) {
        // Children on the card use the small spacing, while the lists and the grid use the medium
        // spacing.
        Column(verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.sm)) {
            children.forEach { it.TrackedUi() }
        }
    }
}
