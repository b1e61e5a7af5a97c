/*
 * Preview-only composable that shows SectionTitle inside GLUiTheme with fixed sample title,
 * subtitle, call-to-action text and accessibility label, padded by 16 dp. No onClick is passed, so
 * it keeps the parameter's default.
 */
@file:JvmName("SDUiSectionTitleKt")

package me.greenlight.sdui.common.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.greenlight.ui.component.SectionTitle
import me.greenlight.ui.token.GLUiTheme

@Preview(showBackground = true)
@Composable
private fun SDUiSectionTitlePreview() {
    GLUiTheme {
        SectionTitle(
            title = "Contacts",
            subtitle = "Saved contacts",
            ctaText = "Add",
            ctaAccessibilityLabel = "Add contacts to send money",
            modifier = androidx.compose.ui.Modifier.padding(16.dp),
        )
    }
}
