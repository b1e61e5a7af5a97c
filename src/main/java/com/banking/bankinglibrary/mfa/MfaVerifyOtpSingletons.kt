/*
 * Provides row content for an OTP verify button: a single Verify label coloured with the text
 * colour from the theme's extended Material colours, run inside a RowScope.
 */
package com.banking.bankinglibrary.mfa

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import unnamed.getMaterialExtendedColors

object MfaVerifyOtpSingletons {
    /**
     * Button content for verifying the OTP
     */
    val verifyButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Verify",
            color = MaterialTheme.getMaterialExtendedColors().text
        )
    }
}
