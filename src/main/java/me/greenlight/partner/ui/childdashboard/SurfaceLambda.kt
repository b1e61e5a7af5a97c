/*
 * Previews TransactionsEmptyState on a Surface painted with the theme's screenSurface color,
 * showing it against the screen background.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import me.greenlight.ui.element.Surface
import me.greenlight.ui.token.GLUiTheme

@Preview
@Composable
fun SurfaceLambda() {
    Surface(
        color = GLUiTheme.colors.screenSurface,
    ) {
        TransactionsEmptyState()
    }
}
