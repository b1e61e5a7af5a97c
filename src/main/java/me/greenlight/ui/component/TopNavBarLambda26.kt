/*
 * Renders a back-style base nav bar for the untitled case, with a navigation callback that does
 * nothing.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

/**
 * No title.
 */
internal object TopNavBarLambda26 {
    val instance: @Composable () -> Unit  = { 
        Component.TopNavBar.Back.Base(title = "",
        onNavigation = {})
     }
}
