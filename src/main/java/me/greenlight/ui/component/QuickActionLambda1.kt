/*
 * Composes a base quick action in a ColumnScope, with the MoveMoney icon, the title "Add Money"
 * and a click handler that does nothing.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Icon

internal object QuickActionLambda1 {
    @Composable
    operator fun ColumnScope.invoke() {
        Component.QuickAction.Base(
            icon = Icon.MoveMoney ,
            title = "Add Money" ,
            onClick = QuickActionLambda1Empty ,
        )
    }
}
