/*
 * Draws a bordered row that opens a popup list of items, and remembers the last item picked. Two
 * remembered states drive it: expanded decides whether the Popup is composed at all, and selected
 * decides what the row shows. Tapping the row flips expanded. Tapping an item records it, closes
 * the popup and then reports it to the caller, while a dismiss request from the Popup only closes
 * it. The caller owns the list and the callback, and the component owns the open flag and the
 * current choice.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.window.Popup
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Caret
import androidx.compose.ui.draw.rotate

/**
 * A field that opens a list of items; the chosen item is shown in the field and handed to
 * onItemSelected. With setMenuLabelDifferently the label stays the menu label instead of the choice.
 */
object DropdownMenu {
    /**
     * Sealed, so the only item kinds are the two classes below; the row and the popup read just
     * label.
     */
    sealed interface DropdownMenuItem { val label: String }

    data class SimpleDropdownMenuItem(override val label: String) : DropdownMenuItem

    /**
     * Data class equality compares id as well as label, so two items with the same label but
     * different ids are not equal.
     */
    data class ComplexDropdownMenuItem(val id: String, override val label: String) : DropdownMenuItem

    @Composable
    operator fun invoke(
        menuLabel: String,
        itemsList: List<DropdownMenuItem>,
        onItemSelected: (DropdownMenuItem) -> Unit,
        modifier: Modifier = Modifier,
        setMenuLabelDifferently: Boolean = false,
    ) {
        // Starts closed; it is remembered without a key, so it survives recomposition but not the
        // component leaving the composition.
        var expanded by remember { mutableStateOf(false) }
        // Not keyed on itemsList, so a new list keeps showing the old choice until another item is
        // picked; null means nothing picked yet.
        var selected by remember { mutableStateOf<DropdownMenuItem?>(null) }
        Box(modifier) {
            // The clickable sits between border and padding, so the whole padded row, not just the
            // text, toggles the menu.
            Row(
                Modifier.fillMaxWidth().border(1.dp, GLUiTheme.colors.line, GLUiTheme.shapes.inputBoxes.shape)
                    .clickable { expanded = !expanded }.padding(GLUiTheme.spacing.md),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With the flag false and nothing picked, the row shows menuLabel; after picking
                // "Blue" it shows "Blue". With the flag true it always shows menuLabel. The weight
                // pushes the caret to the end.
                Element.Text.Body1(if (setMenuLabelDifferently) menuLabel else selected?.label ?: menuLabel, Modifier.weight(1f))
                // The caret points one way closed (90°) and the opposite way open (270°).
                Element.Caret(Modifier.rotate(if (expanded) 270f else 90f))
            }
            // The Popup exists only while expanded, so closing it removes the list from the
            // composition.
            if (expanded) {
                Popup(onDismissRequest = { expanded = false }) {
                    Column(Modifier.background(GLUiTheme.colors.primarySurface)) {
                        itemsList.forEach { item ->
                            Element.Text.Body1(item.label, Modifier.fillMaxWidth().clickable {
                                // Both states change before the callback runs, so the row already
                                // shows the new label and the popup is closed by the time the
                                // caller reacts.
                                selected = item
                                expanded = false
                                onItemSelected(item)
                            }.padding(GLUiTheme.spacing.md))
                        }
                    }
                }
            }
        }
    }
}
