/*
 * Wraps AddPictureScreenUploadingContent in the Screen container, which adds that wrapper around
 * the bare content.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.runtime.Composable
import me.greenlight.ui.Screen

@Composable
fun AddPictureScreenUploadingScreen() {
    Screen {
        AddPictureScreenUploadingContent()
    }
}
