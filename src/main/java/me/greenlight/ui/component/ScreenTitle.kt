/*
 * Declares Android Studio previews of Component.screenTitle, each wrapped in GLUiTheme and listed
 * under the "ScreenTitle" group with a background shown. They cover a title alone, a title with a
 * subtitle, a title with an action, and a title with both. Two more show a subtitle long enough to
 * wrap beside either an icon or a text-style button. The two parameterized previews take their
 * actions from ScreenTitlePreviewParameter, so one function yields several rendered variants.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme

/**
 * Baseline case: only title and modifier are passed, so subtitle and action take whatever defaults
 * screenTitle declares for them.
 */
@Composable
@Preview(group = "ScreenTitle", showBackground = true)
internal fun ScreenTitlePreview() {
    GLUiTheme {
        Component.screenTitle(
            title = "Title",
            modifier = Modifier,
        )
    }
}

@Composable
@Preview(group = "ScreenTitle", showBackground = true)
internal fun ScreenTitleWithSubtitlePreview() {
    GLUiTheme {
        Component.screenTitle(
            title = "Title",
            modifier = Modifier,
            subtitle = "Subtitle",
        )
    }
}

/**
 * Compose tooling renders one copy of this preview per element of
 * ScreenTitlePreviewParameter.values, giving five variants: one icon action and four button
 * styles.
 */
@Composable
@Preview(group = "ScreenTitle", showBackground = true)
internal fun ScreenTitleWithActionPreview(
    @PreviewParameter(ScreenTitlePreviewParameter::class) screenTitleAction: ScreenTitle.ScreenTitleAction,
) {
    GLUiTheme {
        Component.screenTitle(
            title = "Title",
            modifier = Modifier,
            action = screenTitleAction,
        )
    }
}

/**
 * Uses the same parameter source as the previous preview, but adds a subtitle so each action is
 * seen next to both lines of text.
 */
@Composable
@Preview(group = "ScreenTitle", showBackground = true)
internal fun ScreenTitleWithSubtitleWithActionPreview(
    @PreviewParameter(ScreenTitlePreviewParameter::class) screenTitleAction: ScreenTitle.ScreenTitleAction,
) {
    GLUiTheme {
        Component.screenTitle(
            title = "Title",
            modifier = Modifier,
            subtitle = "Subtitle",
            action = screenTitleAction,
        )
    }
}

/**
 * The long subtitle forces wrapping while an icon action shares the row; contentDescription is
 * null, as in the provider.
 */
@Composable
@Preview(group = "ScreenTitle", showBackground = true)
internal fun ScreenTitleMultiLineSubtitleActionIconPreview() {
    GLUiTheme {
        Component.screenTitle(
            title = "Title",
            modifier = Modifier,
            subtitle = "Subtitle This is a long subtitle that should wrap to multiple lines",
            action = ScreenTitle.ScreenTitleAction.Icon(
                icon = Icon.Add,
                onClick = {},
                contentDescription = null,
            ),
        )
    }
}

/**
 * Same wrapping case with a Text-style button, whose label takes more width than an icon.
 */
@Composable
@Preview(group = "ScreenTitle", showBackground = true)
internal fun ScreenTitleMultiLineSubtitleActionButtonPreview() {
    GLUiTheme {
        Component.screenTitle(
            title = "Title",
            modifier = Modifier,
            subtitle = "Subtitle This is a long subtitle that should wrap to multiple lines",
            action = ScreenTitle.ScreenTitleAction.Button(
                label = "Action Button",
                style = ScreenTitle.ScreenTitleAction.Button.Style.Text,
                onClick = {},
            ),
        )
    }
}
