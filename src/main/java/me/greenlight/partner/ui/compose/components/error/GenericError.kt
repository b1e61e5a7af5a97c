/*
 * Shows a full-screen error message with a retry button: a screen-filling box centers a padded
 * column holding a title, a subtitle and a full-width tertiary button. The composable holds no
 * state, and the caller decides what a retry does; two previews render it under the default and
 * dark color sets.
 */
package me.greenlight.partner.ui.compose.components.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import me.greenlight.partner.R
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.LocalContentColor
import me.greenlight.ui.element.Title2
import me.greenlight.ui.element.Xs
import me.greenlight.ui.element.Xxl
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.token.greenlightDarkColors

/**
 * The caller's modifier is applied first, then full size and the screen surface background are
 * added to it.
 */
@Composable
fun LoadingError(
    modifier: Modifier = Modifier,
    onRetryClicked: () -> Unit,
) {
    // Centering in a full-size box puts the column in the vertical middle of the screen, whatever
    // its height.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(GLUiTheme.colors.screenSurface),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = GLUiTheme.spacing.lg),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the title and subtitle get the subdued content color; the button sits outside
            // this provider, so it keeps the color from the surrounding theme.
            CompositionLocalProvider(LocalContentColor provides GLUiTheme.colors.onScreenSurfaceSubdued) {
                // Each text fills the width and centers its lines, so the column's start alignment
                // has no visible effect on it.
                Element.Text.Title2(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.partner_sdk_generic_error_title),
                    textAlign = TextAlign.Center,
                )
                Element.Space.Vertical.Xs()
                Element.Text.Body1(
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    text = stringResource(R.string.partner_sdk_generic_error_subtitle),
                )
            }
            Element.Space.Vertical.Xxl()
            // Every tap calls onRetryClicked directly, with no debounce or loading state here.
            Element.Button.Tertiary.Full(
                text = stringResource(R.string.partner_sdk_generic_error_action),
                onClick = onRetryClicked,
            )
        }
    }
}

@ExcludeFromGeneratedCoverageReport
@Preview(showBackground = true)
@Composable
private fun ChildDashboardScreenFullscreenErrorPreview() {
    GLUiTheme {
        LoadingError(
            onRetryClicked = { },
        )
    }
}

@ExcludeFromGeneratedCoverageReport
@Preview(showBackground = true)
@Composable
private fun ChildDashboardScreenFullscreenErrorDarkPreview() {
    // Passing greenlightDarkColors checks the surface and subdued text colors against the dark
    // palette.
    GLUiTheme(
        colors = greenlightDarkColors(),
    ) {
        LoadingError(
            onRetryClicked = { },
        )
    }
}
