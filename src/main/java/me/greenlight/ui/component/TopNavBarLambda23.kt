/*
 * Renders a back-style base nav bar titled "Parent's Wallet" with a navigation callback that does
 * nothing.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal object TopNavBarLambda23 {
    val instance: @Composable () -> Unit  = { 
        Component.TopNavBar.Back.Base(title = "Parent's Wallet",
        onNavigation = {})
     }
}
