package me.greenlight.ui

import androidx.compose.runtime.Composable
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.token.greenlightDarkColors

/** GLUiTheme with the dark palette, whatever the system setting. */
@Composable
fun GLUiThemeDark(content: @Composable () -> Unit) {
    GLUiTheme(colors = greenlightDarkColors(), content = content)
}
