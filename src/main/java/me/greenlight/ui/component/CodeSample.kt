/*
 * Shows a six-length code field that holds only four characters, 2437.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

@Composable
fun CodeSample() {
    Component.TextField.Code(value = "2437", codeLength = 6,
        onChange = {
        }
    )
}
