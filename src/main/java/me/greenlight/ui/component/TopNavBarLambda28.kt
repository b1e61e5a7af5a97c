package me.greenlight.ui.component

import androidx.compose.runtime.Composable

/**
 * Nav bar with an avatar and a name.
 */
internal object TopNavBarLambda28 {
    /**
     * No right slot or image; firstName is the only avatar data passed.
     */
    val instance: @Composable () -> Unit  = { 
        Component.TopNavBar.Back.Avatar(title = "Parent's Wallet",
        onNavigation = {},
        rightSlot = null,
        firstName = "John",
        image = null)
     }
}
