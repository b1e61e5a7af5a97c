/*
 * Supplies a row-scoped composable label reading "Continue", coloured with the theme's extended
 * button content colour, for a button's content slot.
 */
package com.banking.bankinglibrary.mfa

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import unnamed.MuiTheme
import unnamed.getMaterialExtendedColors

object ContinueButtonLabel {

    @Composable
    fun RowScope.Content() {
        Text(
            text = "Continue",
            color = MaterialTheme.getMaterialExtendedColors().buttonContent,
        )
    }
}
