/*
 * Holds a connectivity error preview whose callbacks all do nothing, plus a second preview that
 * places it inside Screen.
 */
package me.greenlight.movemoney.v3.transfer

import androidx.compose.runtime.Composable

import me.greenlight.ui.Screen

/**
 * None of the three taps has any effect in the preview.
 */
internal val connectivityErrorPreviewContent: @Composable () -> Unit = {
    ConnectivityError(onCtaClick = {  }, secondaryCtaText = {  }, onSecondaryCtaClick = {  })
}

/**
 * Connectivity error preview shown inside a [Screen].
 */
internal val connectivityErrorPreview: @Composable () -> Unit = {
    Screen {
        connectivityErrorPreviewContent()
    }
}
