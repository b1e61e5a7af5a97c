/*
 * Preview-only composable that lays out one contact row inside GLUiTheme. A LazyColumn fills the
 * available size with 8 dp padding and holds a single ContactItem. That item is built from a
 * sample ContactState with no image URL, the contact flag set, and a click handler that does
 * nothing.
 */
@file:JvmName("SDUiSendMoneyKt")

package me.greenlight.sdui.common.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.greenlight.ui.token.GLUiTheme

@Preview
@Composable
private fun SendMoneyListPreview() {
    GLUiTheme {
        // With only one item, SpaceBetween leaves it at the top; the spacing only shows once more
        // items are added.
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(8.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            item {
                ContactItem(
                    model =
                        ContactState(
                            name = "Alex Sample",
                            username = "@alexsample",
                            imageUrl = null,
                            isGreenLightContact = true,
                            onClick = {},
                        ),
                )
            }
        }
    }
}
