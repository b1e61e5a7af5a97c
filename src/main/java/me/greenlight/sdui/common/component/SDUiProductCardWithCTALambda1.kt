/*
 * Renders two SDUiProductCardWithCTA models in a vertical list, padded by the theme's md spacing.
 * Both cards share the id productCardWithCTA and the tint name onPrimarySurface. They differ in
 * icon, title, subtitle and call-to-action label. The object is internal so that
 * SDUiProductCardWithCTALambda2 can hand this content to ColorPreviewTable.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.sdui.component.standard.containers.VerticalList
import me.greenlight.ui.token.GLUiTheme

/**
 * Internal rather than private so that SDUiProductCardWithCTALambda2 in another file can read
 * instance.
 */
internal object SDUiProductCardWithCTALambda1 {
    /**
     * Each card passes a trailing positional null after its named arguments. Kotlin accepts this
     * only while every named argument before it sits in its declared position, so reordering those
     * named arguments would stop the file compiling.
     */
    val instance: @Composable ColumnScope.() -> Unit = {
        VerticalList(
            id = "preview",
            false,
            children = listOf(
                SDUiProductCardWithCTA(
                    id = "productCardWithCTA",
                    icon = "ic_card",
                    iconTintColorName = "onPrimarySurface",
                    title = "Family Cash Card",
                    subtitle = "Earn up to 3% cash back with our credit card for parents",
                    ctaLabel = "Apply now",
                     null,
                ),
                SDUiProductCardWithCTA(
                    id = "productCardWithCTA",
                    icon = "ic_invest",
                    iconTintColorName = "onPrimarySurface",
                    title = "Investing",
                    subtitle = "Build long-term wealth. Together.",
                    ctaLabel = "Get started",
                    null,
                ),
            )
        ).Ui(
            modifier = Modifier.padding(GLUiTheme.spacing.md)
        )
    }
}
