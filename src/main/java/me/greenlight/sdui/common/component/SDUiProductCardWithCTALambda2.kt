/*
 * Passes the product card content from SDUiProductCardWithCTALambda1 to ColorPreviewTable as its
 * content parameter and adds nothing else.
 */
package me.greenlight.sdui.common.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.ColorPreviewTable

private object SDUiProductCardWithCTALambda2 {
    val instance: @Composable () -> Unit = {
        ColorPreviewTable(
            content = SDUiProductCardWithCTALambda1.instance,
        )
    }
}
