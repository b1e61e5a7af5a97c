/*
 * Lays out a three-column number pad and reports each key to callbacks, keeping no state of its
 * own. The first nine keys come from a row-and-column loop. A last row holds the decimal point or
 * a blank key, then 0 and backspace. Every key goes through Key, which sizes it as one equal share
 * of its row and makes it tappable only when it has an action.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Title2
import me.greenlight.ui.token.GLUiTheme

/**
 * A number pad: 1-9 in three rows, then the decimal point (only when [onDecimalPoint] is given),
 * 0 and backspace. Each key reports itself; the caller builds the amount.
 */
object Keypad {
    /**
     * Spoken name for the backspace glyph, so it can also be used to find the key by its content
     * description.
     */
    const val BACKSPACE_DESCRIPTION = "Delete"

    @Composable
    operator fun invoke(
        onDigit: (Int) -> Unit,
        onBackspace: () -> Unit,
        modifier: Modifier = Modifier,
        onDecimalPoint: (() -> Unit)? = null,
    ) {
        Column(modifier.fillMaxWidth()) {
            // Three rows of three keys; row 0 holds 1–3, row 1 holds 4–6 and row 2 holds 7–9.
            for (row in 0..2) {
                Row(Modifier.fillMaxWidth()) {
                    for (column in 1..3) {
                        // row * 3 + column: row 0, column 1 gives 1; row 2, column 3 gives 9.
                        val digit = row * 3 + column
                        Key(digit.toString()) { onDigit(digit) }
                    }
                }
            }
            Row(Modifier.fillMaxWidth()) {
                // Without a decimal callback, a blank key that takes no taps still fills the first
                // slot, so 0 stays in the middle column.
                if (onDecimalPoint != null) Key(".", onClick = onDecimalPoint) else Key("", onClick = null)
                Key("0") { onDigit(0) }
                // The semantics modifier gives the glyph a spoken name; it is passed as the key's
                // modifier, so weight and click are added after it.
                Key("⌫", Modifier.semantics { contentDescription = BACKSPACE_DESCRIPTION }, onBackspace)
            }
        }
    }

    /**
     * One key: an equal share of its row, tappable only when onClick is non-null, with its label
     * centred.
     */
    @Composable
    private fun androidx.compose.foundation.layout.RowScope.Key(label: String, modifier: Modifier = Modifier, onClick: (() -> Unit)?) {
        // weight(1f) gives each of the three keys in a row a third of the width; the padding sits
        // inside the click area, so the whole key height takes taps.
        Box(
            modifier
                .weight(1f)
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(vertical = GLUiTheme.spacing.md),
            contentAlignment = Alignment.Center,
        ) {
            Element.Text.Title2(label)
        }
    }
}
