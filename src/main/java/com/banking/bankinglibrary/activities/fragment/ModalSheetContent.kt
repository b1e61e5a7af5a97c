/*
 * Renders a title and a message as black body1 text with the same padding, stacked from the
 * top-left and split by a row divider.
 */
package com.banking.bankinglibrary.activities.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import unnamed.MfaDimens
import unnamed.RowDivider

class ModalSheetContent(private val title: String, private val message: String) {

    @Composable
    fun Content() {
        // Arrangement.Top and Alignment.Start are passed explicitly as the vertical arrangement
        // and horizontal alignment.
        Column(Modifier, Arrangement.Top, Alignment.Start) {
            Text(
                title,
                Modifier.padding(MfaDimens.contentPadding),
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body1
            )
            RowDivider()
            // Differs from the title only in font weight, and both colors are fixed rather than
            // taken from the theme.
            Text(
                message,
                Modifier.padding(MfaDimens.contentPadding),
                color = Color.Black,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
