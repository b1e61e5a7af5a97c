/*
 * Provides row content for a support-code button: one text label coloured with the text colour
 * from the theme's extended Material colours, run inside a RowScope.
 */
package com.banking.bankinglibrary.mfa

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import unnamed.getMaterialExtendedColors

object MfaHelpSingletons {
    /**
     * Button content for entering a support code
     */
    val helpContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Enter support code",
            color = MaterialTheme.getMaterialExtendedColors().text
        )
    }
}
