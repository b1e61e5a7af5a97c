/*
 * Builds reusable composable slot contents for the login screens: an empty slot, a check icon, a
 * close icon and a "switch user" row. Because they are properties of an object, each lambda is
 * created once and the same instance is passed wherever it is used. Colors and strings are read
 * when the lambda runs inside a composition, so they follow the theme and resources in effect at
 * the call site.
 */
package com.banking.bankinglibrary.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.Utils

import unnamed.getMaterialExtendedColors

object LoginComposableSingletons {
    /**
     * Renders nothing, for slots that need a composable but should stay blank.
     */
    val emptyLambda: @Composable () -> Unit = {}
    /**
     * Sized with SwitchDefaults.IconSize so it fits inside a switch thumb; the tint comes from the
     * MaterialTheme primary color at composition time.
     */
    val checkIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Check,
            contentDescription = null,
            modifier = Modifier.size(SwitchDefaults.IconSize),
            tint = MaterialTheme.colors.primary,
        )
    }
    /**
     * Uses a fixed 22.dp size and white tint, so unlike the other icons it does not change with
     * the theme.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = Color.White,
        )
    }

    // Content of the "switch user" button: sync icon followed by the label
    val switchUserLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Icon and label both take accentColor from the extended colors, so they stay the same
            // color as each other.
            Icon(
                imageVector = Icons.Default.Sync,
                contentDescription = "",
                tint = MaterialTheme.getMaterialExtendedColors().accentColor
            )
            // Sets the 6.dp gap between icon and label; the padding below adds none.
            Spacer(Modifier.width(6.dp))
            // The label is looked up through Utils.getStringForId each time the row is composed.
            Text(
                Utils.getStringForId(R.string.switch_user),
                modifier = Modifier.padding(start = 0.dp),
                style = MaterialTheme.typography.button,
                color = MaterialTheme.getMaterialExtendedColors().accentColor
            )
        }
    }
}
