/*
 * Renders a compact back-style avatar nav bar with no first name, image or right slot, and a
 * navigation callback that does nothing.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

/**
 * Avatar without a name label.
 */
internal object TopNavBarLambda29 {
    val instance: @Composable () -> Unit  = { 
        Component.TopNavBar.Back.Avatar(title = "Parent's Wallet",
        onNavigation = {},
        rightSlot = null,
        firstName = null,
        image = null,
        isCompact = true)
     }
}
