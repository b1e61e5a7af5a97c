/*
 * Draws three small info-circle icon buttons in a column, each with an empty action: a default
 * one, one with clickable set to false, and one with useDarkTheme set to true, so the rows differ
 * by one argument each.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class ButtonLambda20 {
    @Composable()
    operator fun ColumnScope.invoke() {
        val element: Element.Button = Element.Button
        val icon: Icon = Icon.InfoCircle
        element.IconSmall(
            icon = icon,
            onAction = {
            },
        )
        element.IconSmall(
            icon = icon,
            onAction = {
            },
            clickable = false,
        )
        element.IconSmall(
            icon = icon,
            onAction = {
            },
            useDarkTheme = true,
        )
    }

    companion object {
        val instance: ButtonLambda20 = ButtonLambda20()
    }
}
