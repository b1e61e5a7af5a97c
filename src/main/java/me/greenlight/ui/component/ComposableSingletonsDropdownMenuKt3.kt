/*
 * Renders a "State" dropdown of two label-only items, discards the selection and sets
 * setMenuLabelDifferently to true.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDropdownMenuKt3 {
    @Composable
    fun ColumnScope.Content() {
        // Unlike the ComplexDropdownMenuItem version, these items carry no id, and the explicit
        // flag replaces whatever default dropdownMenu gives it.
        Component.dropdownMenu(
            menuLabel = "State",
            itemsList = listOf(
                DropdownMenu.SimpleDropdownMenuItem(
                    label = "South Carolina",
                ),
                DropdownMenu.SimpleDropdownMenuItem(
                    label = "Georgia",
                ),
            ),
            onItemSelected = {},
            setMenuLabelDifferently = true,
        )
    }
}
