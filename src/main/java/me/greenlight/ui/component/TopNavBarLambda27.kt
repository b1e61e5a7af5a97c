package me.greenlight.ui.component

import androidx.compose.runtime.Composable

/**
 * Shows a title that doesn't fit in one line.
 */
internal object TopNavBarLambda27 {
    /**
     * The back callback is empty, so tapping it has no effect.
     */
    val instance: @Composable () -> Unit  = { 
        Component.TopNavBar.Back.Base(title = "This is a long nav bar title that goes beyond one line",
        onNavigation = {})
     }
}
