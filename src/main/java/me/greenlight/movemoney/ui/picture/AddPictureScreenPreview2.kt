/*
 * Wraps AddPictureScreenEmptyContent in the Screen container from the shared UI package.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.runtime.Composable
import me.greenlight.ui.Screen

@Composable
fun AddPictureScreenEmptyScreen() {
    Screen {
        AddPictureScreenEmptyContent()
    }
}
