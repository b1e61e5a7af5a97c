/*
 * Renders a close-style custom-image nav bar whose subtitle is the tinted calendar image; its
 * navigation callback does nothing.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal object TopNavBarLambda22 {
    val instance: @Composable () -> Unit  = { 
        Component.TopNavBar.Close.CustomImage(title = "Parent's Wallet",
        onNavigation = {},
        rightSlot = TopNavBarSingletons.lambda_27,
        subtitle = TopNavBarLambda21.instance)
     }
}
