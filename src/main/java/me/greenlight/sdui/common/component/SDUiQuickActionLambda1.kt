/*
 * Renders two SDUiQuickAction models side by side for comparison in a vertical list with 16 dp
 * padding. Both use the label "Move money", the icon name "ic_info_circle" and null for the fourth
 * and fifth arguments. They differ only in the first string, base or primary, and in isPrimary,
 * which is false for the first and true for the second.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.sdui.component.standard.containers.VerticalList

/**
 * Private, so only this file can read instance.
 */
private object SDUiQuickActionLambda1 {
    /**
     * The body ignores the ColumnScope receiver, and both models are rebuilt each time it runs.
     */
    val instance: @Composable ColumnScope.() -> Unit = {
        VerticalList(
            id = "preview",
            false,
            children = listOf(
                SDUiQuickAction(
                    "base",
                    "Move money",
                    "ic_info_circle",
                    null,
                    null,
                    isPrimary = false,
                ),
                SDUiQuickAction(
                    "primary",
                    "Move money",
                    "ic_info_circle",
                    null,
                    null,
                    isPrimary = true,
                ),
            )
        ).Ui(
            modifier = Modifier.padding(16.dp)
        )
    }
}
