/*
 * Renders the same positional close-style button nav bar as TopNavBarLambda24, adding the settings
 * icon as its trailing icon.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Icon

internal object TopNavBarLambda25 {
    val instance: @Composable () -> Unit  = { 
        Component.TopNavBar.Close.Button("Parent's Wallet",
        "Settings",
        {},
        {},
        trailingIcon = Icon.Settings)
     }
}
