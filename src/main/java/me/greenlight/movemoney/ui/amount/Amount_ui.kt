/*
 * Lays out an amount slot above a stack of content slots that fills from the bottom of the
 * available space. The amount is measured first. The content then gets whatever height is left
 * after the spacing and padding, and each content child gets the height its predecessors left
 * over.
 */
package me.greenlight.movemoney.ui.amount

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.greenlight.ui.token.GLUiTheme

@Composable
@Preview
private fun AmountPreview() {
    GLUiTheme {

    }
}

@Composable
fun AmountScaffold(
    amount: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    val textTopSpacing = 16.dp
    val bottomPadding = 16.dp

    Layout(
        content = {
            amount() // Index 0
            content() // Remaining indices
        },
        modifier = modifier,
    ) { measurables, constraints ->
        val layoutWidth = constraints.maxWidth
        val layoutHeight = constraints.maxHeight
        val looseConstraints = constraints.copy(minHeight = 0)

        val amountMeasurable = measurables[0]
        val textPlaceable = amountMeasurable.measure(looseConstraints)

        // The remaining room is clamped to zero so that a tall amount doesn't produce a negative
        // maximum height.
        val contentConstraints = looseConstraints.copy(
            maxHeight = (layoutHeight - textTopSpacing.roundToPx() - textPlaceable.height - bottomPadding.roundToPx())
                .coerceAtLeast(0),
        )

        val contentPlaceables = mutableListOf<Placeable>()
        var currentConstraints = contentConstraints
        for (i in 1 until measurables.size) {
            val contentMeasurable = measurables[i]
            val contentPlaceable = contentMeasurable.measure(currentConstraints)
            currentConstraints = currentConstraints.copy(
                maxHeight = currentConstraints.maxHeight - contentPlaceable.height,
            )
            contentPlaceables.add(contentPlaceable)
        }

        val contentHeight = contentPlaceables.sumOf { it.height }

        layout(layoutWidth, layoutHeight) {
            // The amount's centre sits at half of this offset: for example, a height of 800px,
            // content of 300px and spacing of 48px give contentStart 548 and amountY 274.
            val contentStart = layoutHeight - contentHeight + textTopSpacing.roundToPx()
            val amountY = contentStart / 2
            val amountX = layoutWidth / 2 - textPlaceable.width / 2
            textPlaceable.placeRelative(amountX, amountY - textPlaceable.height / 2)

            // Content is bottom-aligned and stacked top to bottom in slot order.
            var contentY = layoutHeight - contentHeight
            contentPlaceables.forEach { contentPlaceable ->
                contentPlaceable.placeRelative(0, contentY)
                contentY += contentPlaceable.height
            }
        }
    }
}
