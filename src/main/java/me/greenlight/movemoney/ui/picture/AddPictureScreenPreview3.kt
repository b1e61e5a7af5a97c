/*
 * Provides a NoOpToaster as LocalToaster around AddPictureScreenEmptyScreen, so any toast lookup
 * inside the tree finds that instance.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import me.greenlight.platform.foundation.compose.LocalToaster

@Composable
fun AddPictureScreenPreview() {
    CompositionLocalProvider(
        LocalToaster provides NoOpToaster()
    ) {
        AddPictureScreenEmptyScreen()
    }
}
