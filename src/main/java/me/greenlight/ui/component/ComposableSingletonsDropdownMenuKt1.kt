/*
 * Renders a "State" dropdown of two items with distinct ids and labels, and discards any selection
 * through an empty callback.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDropdownMenuKt1 {
    /**
     * The ColumnScope receiver means this can be called only from inside a Column or other
     * ColumnScope content.
     */
    @Composable
    fun ColumnScope.Content() {
        Component.dropdownMenu(
            menuLabel = "State",
            itemsList = listOf(
                DropdownMenu.ComplexDropdownMenuItem(
                    id = "SC",
                    label = "South Carolina",
                ),
                DropdownMenu.ComplexDropdownMenuItem(
                    id = "GA",
                    label = "Georgia",
                ),
            ),
            onItemSelected = {},
        )
    }
}
