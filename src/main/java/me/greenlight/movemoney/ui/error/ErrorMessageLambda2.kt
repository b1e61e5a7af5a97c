/*
 * Renders ErrorMessage with a minimum-amount prompt at full width with md padding, passing only
 * text and modifier.
 */
package me.greenlight.movemoney.ui.error

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.token.GLUiTheme

/**
 * Unlike the load-limit preview, this passes no link label or lambda, so ErrorMessage runs without
 * them.
 */
internal val ErrorMessageLambda2: @Composable () -> Unit = {
    ErrorMessage(
        "Please enter $[XX.XX] or more",
        Modifier
            .fillMaxWidth()
            .padding(GLUiTheme.spacing.md)
    )
}
