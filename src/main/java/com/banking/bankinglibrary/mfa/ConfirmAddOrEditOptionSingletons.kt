/*
 * Supplies ready-made composable content for a country selection header: a bold black title that
 * fills the width and is then centred with wrapContentWidth, and a Close icon tinted a fixed grey.
 */
package com.banking.bankinglibrary.mfa

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * Both members are stored lambdas rather than functions, so every caller shares the same instance,
 * and their text and colours cannot change from one use to another.
 */
object ConfirmAddOrEditOptionSingletons {
    /**
     * Centered bold title for the country selection
     */
    val selectCountryContent: @Composable () -> Unit = {
        Text(
            text = "Select Country",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.Bold,
            color = Color.Black
        )
    }

    /**
     * Grey close icon
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close",
            tint = Color(0xFF757575)
        )
    }
}
