/*
 * Renders a clickable text tab whose look depends on the selected flag, which picks both the tab
 * shape token and the surface color. The text is drawn as Title4 on that filled, bordered shape. A
 * click only calls onClick, so the caller keeps the selected state and passes it back in.
 */
package me.greenlight.ui.component.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import me.greenlight.ui.ColorPreviewTable
import me.greenlight.ui.component.Component
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Title4
import me.greenlight.ui.token.GLUiTheme

object Tab {

    @Composable
    operator fun invoke(
        text: String,
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // The tabs token holds one shape-and-border pair per state, and fill and outline below
        // both come from that pair so they always match.
        val shape = GLUiTheme.shapes.tabs.run {
            if (selected) activated else inactivated
        }
        val containerColor =
            if (selected) GLUiTheme.colors.primarySurface else GLUiTheme.colors.secondarySurface

        // Modifier order matters: clickable is outermost, background and border cover the full
        // area, and padding comes last so the text sits inset inside the bordered shape.
        Element.Text.Title4(
            text,
            modifier
                .clickable { onClick() }
                .background(
                    shape = shape.shape,
                    color = containerColor
                )
                .border(shape.borderStroke, shape.shape)
                .padding(horizontal = GLUiTheme.spacing.md, vertical = GLUiTheme.spacing.sm)
        )
    }
}

@Preview
@Composable
private fun TabPreview() {
    // Shows a selected and an unselected tab side by side for comparison.
    GLUiTheme {
        ColorPreviewTable.Horizontal(title = "Tab") {
            Component.tab(text = "Selected", selected = true, onClick = {})
            Component.tab(text = "Not Selected", selected = false, onClick = {})
        }
    }
}
