/*
 * Renders an autocomplete field with fixed text "Title" and two static predictions; the three
 * callbacks do nothing, so typing or picking never changes what is shown.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.token.GLUiTheme

@Composable
fun AutocompleteSample() {
    // Padding comes from the theme's medium spacing token.
    Component.TextField.Autocomplete(
        "Title",
        listOf(
            AutocompletePrediction("Title1", "Subtitle1", "Data1"),
            AutocompletePrediction("Title2", "Subtitle2", "Data2"),
        ),
        { },
        { },
        { },
        Modifier.padding(GLUiTheme.spacing.md),
        maxLines = 1,
    )
}
