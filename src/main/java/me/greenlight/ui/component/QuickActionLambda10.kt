/*
 * Composes a primary "Add Money" quick action with the MoveMoney icon and a no-op click handler.
 * QuickActionLambda11 calls it inside ColorPreviewTable.Horizontal.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Icon

internal object QuickActionLambda10 {
    @Composable
    operator fun invoke(horizontal: ColumnScope) {
        Component.QuickAction.Primary(
            icon = Icon.MoveMoney ,
            title = "Add Money" ,
            onClick = QuickActionLambda10Empty ,
        )
    }
}
