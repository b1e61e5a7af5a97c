/*
 * Lays out composable items in a fixed-column grid by splitting the list into rows of itemsPerRow,
 * each a full-width Row whose cells share its width through weight(1f). Row gaps come from
 * verticalArrangement and column gaps from horizontalArrangement. The preview shows six square
 * amount cards, three per row.
 */
package me.greenlight.movemoney.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import me.greenlight.movemoney.ui.amountgrid.AutoSizeLabel
import me.greenlight.ui.element.Elevated
import me.greenlight.ui.element.Element
import me.greenlight.ui.token.GLUiTheme

@Composable
public fun VerticalGrid(
	items: List<@Composable () -> Unit>,
	itemsPerRow: Int,
	modifier: Modifier = Modifier,
	verticalArrangement: Arrangement.Vertical,
	horizontalArrangement: Arrangement.Horizontal,
) {
	Column(
		modifier = modifier.fillMaxWidth(),
		horizontalAlignment = Alignment.Start,
		verticalArrangement = verticalArrangement,
	) {
		// Each row holds up to itemsPerRow equally weighted cells
		val chunked = items.chunked(itemsPerRow)
		// chunked throws if itemsPerRow is not above zero, and an empty items list gives no rows.
		for (row in chunked) {
			Row(
				modifier = Modifier.fillMaxWidth(),
				verticalAlignment = Alignment.Top,
				horizontalArrangement = horizontalArrangement,
			) {
				for (item in row) {
					// Weights are shared only within this row, so with 7 items and 3 per row the
					// last cell spans the full width.
					Box(modifier = Modifier.weight(1f)) {
						item()
					}
				}
			}
		}
	}
}

@Composable
@Preview
private fun VerticalGridPreview() {
	val items = listOf("$5", "$10", "$15", "$20", "$50", "Other")
		.map {
			@Composable {
				Element.Card.Elevated(onClick = {}) {
					// aspectRatio(1f) makes each card square at its weighted cell width.
					Box(
						modifier = Modifier.aspectRatio(1f),
						contentAlignment = Alignment.Center,
					) {
						AutoSizeLabel(it)
					}
				}
			}
		}

	GLUiTheme(
	) {
		VerticalGrid(
			items = items,
			itemsPerRow = 3,
			modifier = Modifier.fillMaxSize(),
			verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md),
			horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md),
		)
	}
}
