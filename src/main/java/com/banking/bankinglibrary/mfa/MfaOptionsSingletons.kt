/*
 * Supplies row content for two option buttons, one for editing security information and one for
 * adding a phone number. Both use the same layout: an icon sized by MfaDimens.iconSize, a Spacer
 * of MfaDimens.iconSpacing, then a text label. The icon and the text are both tinted with the
 * theme's primary colour.
 */
package com.banking.bankinglibrary.mfa

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.MfaDimens

/**
 * The icons pass a null contentDescription, so accessibility services treat them as decorative and
 * the label text alone carries each button's meaning.
 */
object MfaOptionsSingletons {
    /**
     * Button content for editing security information
     */
    val editSecurityContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = null,
            modifier = Modifier.size(MfaDimens.iconSize),
            tint = MaterialTheme.colors.primary
        )

        Spacer(Modifier.width(MfaDimens.iconSpacing))

        Text(
            text = "Edit security information",
            color = MaterialTheme.colors.primary
        )
    }

    /**
     * Button content for adding a phone number
     */
    val addPhoneContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.size(MfaDimens.iconSize),
            tint = MaterialTheme.colors.primary
        )

        Spacer(Modifier.width(MfaDimens.iconSpacing))

        Text(
            text = "Add a phone number",
            color = MaterialTheme.colors.primary
        )
    }
}
