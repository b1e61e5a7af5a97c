/*
 * Wraps AddPictureScreenExistingContent in the Screen container, which places the existing-picture
 * state inside that wrapper.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.runtime.Composable
import me.greenlight.ui.Screen

@Composable
fun AddPictureScreenExistingScreen() {
    Screen {
        AddPictureScreenExistingContent()
    }
}
