/*
 * Binds LocalToaster to a NoOpToaster for everything composed inside, then draws
 * AddPictureScreenUploadingScreen, so the toast lookup has a provided value.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import me.greenlight.platform.foundation.compose.LocalToaster

@Composable
fun AddPictureScreenUploadingPreview() {
    CompositionLocalProvider(
        LocalToaster provides NoOpToaster()
    ) {
        AddPictureScreenUploadingScreen()
    }
}
