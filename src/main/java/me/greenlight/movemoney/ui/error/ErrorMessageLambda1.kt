/*
 * Renders ErrorMessage with a full-width, md-padded load-limit message whose last line is a "Learn
 * more" link label.
 */
package me.greenlight.movemoney.ui.error

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.token.GLUiTheme

/**
 * The third argument matches the text after the newline, and the empty lambda after it goes with
 * that label, so it has no effect.
 */
internal val ErrorMessageLambda1: @Composable () -> Unit = {
    ErrorMessage(
        "You have reached the maximum load limit for this funding account. Please try again tomorrow. \nLearn more",
        Modifier
            .fillMaxWidth()
            .padding(GLUiTheme.spacing.md),
        "Learn more", {}
    )
}
