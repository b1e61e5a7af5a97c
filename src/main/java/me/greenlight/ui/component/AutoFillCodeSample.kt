/*
 * Shows a six-length code field holding 254376, with autoFill on and changes ignored.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

@Composable
fun AutoFillCodeSample() {
    Component.TextField.Code(value = "254376", codeLength = 6,
        autoFill = true,
        onChange = {
        }
    )
}
