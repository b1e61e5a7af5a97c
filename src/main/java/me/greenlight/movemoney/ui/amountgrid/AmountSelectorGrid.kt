/*
 * Lays out the selectable amounts as cards in a three-column VerticalGrid, turning each amount
 * into its own composable item. Selection is not held here: the caller passes selectedAmount, gets
 * each click through onAmountClicked, and redraws the grid with the new selection.
 */
package me.greenlight.movemoney.ui.amountgrid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.collections.immutable.ImmutableList
import me.greenlight.movemoney.ui.VerticalGrid
import me.greenlight.ui.element.Accent
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Elevated
import me.greenlight.ui.element.Title3
import me.greenlight.ui.token.GLUiTheme

/**
 * The preset amounts and the "Other" entry, three to a row; the selected one is drawn accented.
 */
@Composable
fun AmountSelectorGrid(
    amounts: ImmutableList<SelectableAmount>,
    selectedAmount: SelectableAmount?,
    onAmountClicked: (SelectableAmount) -> Unit,
    modifier: Modifier = Modifier,
) {
    VerticalGrid(
        items = amounts.map { amount ->
            @Composable {
                // aspectRatio 1.6 makes each card 1.6 times as wide as it is tall, so a 160 dp
                // column gives a 100 dp tall card.
                val square = Modifier.fillMaxWidth().aspectRatio(1.6f)
                val content: @Composable androidx.compose.foundation.layout.BoxScope.() -> Unit = {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { AutoSizeLabel(amount.displayValue()) }
                }
                // The selected card is found by equality with selectedAmount. When selectedAmount
                // is null, or matches none of the amounts, every card is drawn elevated. Both card
                // styles share the same content and click.
                if (amount == selectedAmount) {
                    Element.Card.Accent(square, onClick = { onAmountClicked(amount) }, content = content)
                } else {
                    Element.Card.Elevated(square, onClick = { onAmountClicked(amount) }, content = content)
                }
            }
        },
        itemsPerRow = 3,
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md),
        horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md),
    )
}

/** An amount's label on one line, centred. */
@Composable
fun AutoSizeLabel(text: String, modifier: Modifier = Modifier) {
    // Labels wider than the card are cut to one line with an ellipsis.
    Element.Text.Title3(text, modifier, lineLimit = 1, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center)
}
