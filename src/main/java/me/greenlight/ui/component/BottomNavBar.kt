/*
 * Draws a bottom navigation row with one tab per TabBarItem, each an icon and an optional caption
 * tinted by whether it is selected. BottomNavBar keeps the selected position itself and passes it
 * to Tab.Md as a Boolean. A tap first updates that position, then reports the item so the caller
 * can open its route. Tab.Sm and Tab.Md differ only in whether the label is drawn or only spoken.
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
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.LocalContentColor

/** One destination of the bottom bar: its label, its icon and filled icon, and the route it opens. */
data class TabBarItem(val label: String, val icon: Icon, val selectedIcon: Icon, val route: String)

/** A bottom-bar tab: the filled icon and the primary colour when selected. Sm shows the icon alone. */
object Tab {
    @Composable
    fun Sm(icon: Icon, selectedIcon: Icon, label: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit = {}) =
        TabCell(icon, selectedIcon, label, selected, false, modifier, onClick)

    @Composable
    fun Md(icon: Icon, selectedIcon: Icon, label: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit = {}) =
        TabCell(icon, selectedIcon, label, selected, true, modifier, onClick)

    @Composable
    private fun TabCell(icon: Icon, selectedIcon: Icon, label: String, selected: Boolean, showLabel: Boolean, modifier: Modifier, onClick: () -> Unit) {
        // The colour goes down through LocalContentColor, so the icon and the caption both take it
        // without a colour argument.
        val color = if (selected) GLUiTheme.colors.primary else GLUiTheme.colors.onScreenSurfaceSubdued
        CompositionLocalProvider(LocalContentColor provides color) {
            // When the label is drawn the icon gets no content description, so the tab is not read
            // twice; Sm, with no caption, gives the icon the label instead.
            Column(modifier.clickable(onClick = onClick).padding(GLUiTheme.spacing.xs), horizontalAlignment = Alignment.CenterHorizontally) {
                (if (selected) selectedIcon else icon).Md(contentDescription = if (showLabel) null else label)
                // A long label is held to one line.
                if (showLabel) Element.Text.Caption(label, lineLimit = 1)
            }
        }
    }
}

/** The app's bottom bar: one tab a destination, the first selected at start; a tap selects it and reports it. */
object BottomNavBar {
    @Composable
    operator fun invoke(items: List<TabBarItem>, onItemClick: (TabBarItem) -> Unit, modifier: Modifier = Modifier) {
        // The selection is an index kept in this composition, starting at 0 and changed only by a
        // tap; a parent cannot set it, and it resets if the bar leaves the composition.
        var selected by remember { mutableIntStateOf(0) }
        Row(modifier.fillMaxWidth().background(GLUiTheme.colors.primarySurface).padding(vertical = GLUiTheme.spacing.xs)) {
            items.forEachIndexed { index, item ->
                Tab.Md(item.icon, item.selectedIcon, item.label, index == selected, Modifier.weight(1f)) {
                    // The index is set before onItemClick runs, so the tapped tab shows as
                    // selected on the next recomposition whatever the caller does.
                    selected = index
                    onItemClick(item)
                }
            }
        }
    }
}
