/*
 * A Compose preview, 800 dp wide with a background, that shows only an empty GLUiTheme block.
 */
package me.greenlight.sdui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import me.greenlight.ui.token.GLUiTheme

@Preview(showBackground = true, widthDp = 800)
@Composable
private fun SDUiProductCardWithCTAPreview() {
    GLUiTheme {
    }
}
