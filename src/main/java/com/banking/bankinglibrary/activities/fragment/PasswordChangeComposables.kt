/*
 * Provides a single shared row content that shows the localized change-password label in the
 * theme's extended button-content colour, for use inside a button.
 */
package com.banking.bankinglibrary.activities.fragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.Utils

import unnamed.getMaterialExtendedColors

object PasswordChangeComposables {
    fun getButtonContent(): @Composable() (RowScope.() -> Unit) {
        return buttonContent
    }

    /**
     * Created once with the object, so every caller receives the same lambda.
     */
    private val buttonContent: @Composable() (RowScope.() -> Unit) =
            {
                Text(text = Utils.getStringForId(R.string.change_password_text), color = MaterialTheme.getMaterialExtendedColors().buttonContent)
            }
}
