/*
 * Supplies the ScreenTitle actions that the parameterized previews iterate over, with one rendered
 * preview per element.
 */
package me.greenlight.ui.component

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import me.greenlight.ui.element.Icon

class ScreenTitlePreviewParameter : PreviewParameterProvider<ScreenTitle.ScreenTitleAction> {
    /**
     * Five entries in order: an Add icon with no contentDescription, then one button each for the
     * Primary, Secondary, Tertiary and Text styles. Every onClick is a no-op, and each label names
     * its style so the previews can be told apart.
     */
    override val values: Sequence<ScreenTitle.ScreenTitleAction> = sequenceOf(
        ScreenTitle.ScreenTitleAction.Icon(
            icon = Icon.Add,
            onClick = {},
            contentDescription = null,
        ),
        ScreenTitle.ScreenTitleAction.Button(
            label = "Primary Button",
            style = ScreenTitle.ScreenTitleAction.Button.Style.Primary,
            onClick = {},
        ),
        ScreenTitle.ScreenTitleAction.Button(
            label = "Secondary Button",
            style = ScreenTitle.ScreenTitleAction.Button.Style.Secondary,
            onClick = {},
        ),
        ScreenTitle.ScreenTitleAction.Button(
            label = "Tertiary Button",
            style = ScreenTitle.ScreenTitleAction.Button.Style.Tertiary,
            onClick = {},
        ),
        ScreenTitle.ScreenTitleAction.Button(
            label = "Text Button",
            style = ScreenTitle.ScreenTitleAction.Button.Style.Text,
            onClick = {},
        ),
    )
}
