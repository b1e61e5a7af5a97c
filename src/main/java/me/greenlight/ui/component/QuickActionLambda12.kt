/*
 * Composes the same primary "Add Money" quick action as QuickActionLambda10, but with enabled set
 * to false. Its click handler does nothing in either case.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Icon

internal object QuickActionLambda12 {
    @Composable
    operator fun invoke(horizontal: ColumnScope) {
        Component.QuickAction.Primary(
            icon = Icon.MoveMoney ,
            title = "Add Money" ,
            onClick = QuickActionLambda12Empty ,
            enabled = false ,
        )
    }
}
