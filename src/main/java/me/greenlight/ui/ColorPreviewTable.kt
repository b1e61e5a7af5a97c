/*
 * Renders one piece of content twice, under the light palette and under the dark, so the two can
 * be compared. Each copy sits in its own GLUiTheme and Surface, so the content picks up its
 * colours from GLUiTheme.colors rather than from arguments.
 */
package me.greenlight.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Surface
import me.greenlight.ui.token.GLUiColors
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.token.greenlightDarkColors
import me.greenlight.ui.token.greenlightLightColors

/**
 * Shows the same content under the light and the dark palette, side by side (Horizontal) or one
 * above the other (Vertical), each under the title when there is one.
 */
object ColorPreviewTable {

    /**
     * The same as Horizontal with no title.
     */
    @Composable
    operator fun invoke(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
        Horizontal(modifier = modifier, content = content)

    @Composable
    fun Horizontal(title: String? = null, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
        Row(modifier) {
            // Equal weights split the row's width evenly between the light and dark cells.
            Cell(greenlightLightColors(), title, Modifier.weight(1f), content)
            Cell(greenlightDarkColors(), title, Modifier.weight(1f), content)
        }
    }

    @Composable
    fun Vertical(title: String? = null, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
        Column(modifier) {
            Cell(greenlightLightColors(), title, Modifier, content)
            Cell(greenlightDarkColors(), title, Modifier, content)
        }
    }

    @Composable
    private fun Cell(colors: GLUiColors, title: String?, modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
        // Content is composed once per cell, so any state it remembers is kept separately for
        // light and dark.
        GLUiTheme(colors = colors) {
            Surface(modifier) {
                Column(Modifier.padding(GLUiTheme.spacing.md)) {
                    // The optional title sits above the content, in the cell's palette.
                    if (title != null) Element.Text.Caption(title)
                    content()
                }
            }
        }
    }
}
