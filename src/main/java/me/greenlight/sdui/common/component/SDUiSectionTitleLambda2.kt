/*
 * Builds a section title with the same arguments and the same md padding as
 * SDUiSectionTitleLambda1, including the id sectionTitleWithCta and a null cta.
 * SDUiSectionTitleLambda3 passes this lambda to ColorPreviewTable.Vertical as its second preview.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.token.GLUiTheme

/**
 * Internal so that SDUiSectionTitleLambda3 can pass instance as previewInstance2.
 */
internal object SDUiSectionTitleLambda2 {
    val instance: @Composable ColumnScope.() -> Unit = {
        SDUiSectionTitle(
            id = "sectionTitleWithCta",
            title = "Family Card",
            subtitle = "Earn up to 3% cash back with our credit card for parents",
            ctaText = "Title",
            cta = null,
            ctaAccessibilityLabel = null,
        ).Ui(
            modifier = Modifier.padding(GLUiTheme.spacing.md)
        )
    }
}
