/*
 * Renders two SDUiSmartSuggestion models in a vertical list, padded by the theme's md spacing,
 * with every argument passed positionally. The two models differ only in their first string, the
 * id, and their seventh argument. The first passes the icon name "ic_arrow_right" there, and the
 * second passes null. The remaining arguments match, including the "image url" placeholder string,
 * the action string openReferrals, false and a trailing null. The object is internal so that
 * SDUiSmartSuggestionLambda2 can pass this content to ColorPreviewTable.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.sdui.component.standard.containers.VerticalList
import me.greenlight.ui.token.GLUiTheme

/**
 * Internal so that SDUiSmartSuggestionLambda2 can read instance from its own file.
 */
internal object SDUiSmartSuggestionLambda1 {
    /**
     * Because every argument here is positional, the values are bound by order alone. Inserting or
     * reordering a parameter in SDUiSmartSuggestion would silently move these values without any
     * compile error if the types still match.
     */
    val instance: @Composable ColumnScope.() -> Unit = {
        VerticalList(
            "preview",
            false,
            children = listOf(
                SDUiSmartSuggestion(
                    "smartSuggestionWithIcon",
                    "image url",
                    "Invite friends, get $600",
                    "Every friend you invite can earn you more!",
                    "Use by July 26, 2023",
                    "Learn more",
                    "ic_arrow_right",
                    "openReferrals",
                    false,
                    null,
                ),
                SDUiSmartSuggestion(
                    "smartSuggestionWithOutIcon",
                    "image url",
                    "Invite friends, get $600",
                    "Every friend you invite can earn you more!",
                    "Use by July 26, 2023",
                    "Learn more",
                    null,
                    "openReferrals",
                    false,
                    null,
                )
            )
        ).Ui(
            modifier = Modifier.padding(GLUiTheme.spacing.md)
        )
    }
}
