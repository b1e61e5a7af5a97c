/*
 * Builds a preview of three Disclaimer variants stacked in a padded column, then places that
 * column inside Screen. The first argument of each call is a tone string and the second an icon.
 * The remaining arguments differ per variant.
 */
package me.greenlight.movemoney.v3.transfer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import me.greenlight.ui.Screen
import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme

/**
 * Spacing comes from GLUiTheme tokens, with md around the column and sm between items, so the
 * preview follows the theme.
 */
internal val disclaimerPreviewContent: @Composable () -> Unit = {
    Column(modifier = Modifier.padding(GLUiTheme.spacing.md), verticalArrangement = Arrangement.spacedBy(
        GLUiTheme.spacing.sm), horizontalAlignment = Alignment.Start) {
        // In the negative variant, secondaryUnderlinedText equals the last line of text, which
        // follows a newline. Its onClick is empty.
        Disclaimer(
            "negative",
            Icon.ErrorCircle,
            text = "You have reached the maximum load limit for this funding account. Please try again tomorrow.\nLearn More",
            modifier = Modifier.fillMaxWidth(),
            secondaryUnderlinedText = "Learn More",
            onClick = { }
        )
        // The warning variant uses the same Learn More pairing as the negative one, with a longer
        // text.
        Disclaimer(
            "warning",
            Icon.AlertTriangle,
            text = "Brightpath Parent's Wallet balance is –$50.00. Transferred funds will be used to offset your negative balance first. The remaining funds will be transferred to the specified account.\nLearn More",
            modifier = Modifier.fillMaxWidth(),
            secondaryUnderlinedText = "Learn More",
            onClick = { }
        )
        // This variant passes no onClick or secondaryUnderlinedText. Its third positional argument
        // is the text, and the amount is given separately.
        Disclaimer(
            "secondary",
            Icon.InfoCircleFilled,
            "Available to transfer",
            modifier = Modifier.fillMaxWidth(),
            amount = "$40.00"
        )
    }
}

/**
 * Disclaimer previews shown inside a [Screen].
 */
internal val disclaimerPreview: @Composable () -> Unit = {
    Screen {
        disclaimerPreviewContent()
    }
}
