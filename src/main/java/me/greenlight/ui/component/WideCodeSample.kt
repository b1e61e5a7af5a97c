/*
 * Renders a six-length code field holding 2437 at a fixed 300 dp width, with changes ignored.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun WideCodeSample() {
    Component.TextField.Code(modifier = Modifier.width(300.dp), value = "2437", codeLength = 6,
        onChange = {
        }
    )
}
