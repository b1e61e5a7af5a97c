/*
 * Renders a close-style button nav bar; the two strings and the two empty callbacks are passed by
 * position.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal object TopNavBarLambda24 {
    val instance: @Composable () -> Unit  = { 
        Component.TopNavBar.Close.Button("Parent's Wallet",
        "Settings",
        {},
        {})
     }
}
