/*
 * Draws a button's caption inside a row, with the wording fixed when the object is built.
 */
package com.banking.bankinglibrary.mfa

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import unnamed.getMaterialExtendedColors

class ConfirmButtonText(private val isConfirm: Boolean) {
    @Composable
    fun RowScope.renderButtonText() {
        // True shows "Confirm" and false shows "Continue"; the text color is taken from the
        // extended theme colors.
        Text(
            if (isConfirm) "Confirm" else "Continue",
            color = MaterialTheme.getMaterialExtendedColors().text
        )
    }
}
