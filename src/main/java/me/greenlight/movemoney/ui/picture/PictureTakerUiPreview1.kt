/*
 * Shows CameraPermissionRationaleDialog with dismiss and confirm handlers that both do nothing.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.runtime.Composable

@Composable
fun CameraPermissionDialogPreview() {
    CameraPermissionRationaleDialog(
        onDismiss = { },
        onConfirm = { }
    )
}
