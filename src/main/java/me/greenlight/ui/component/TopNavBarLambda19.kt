package me.greenlight.ui.component

import androidx.compose.runtime.Composable

// TopNavBar lambda-19
val topNavBarLambda19: @Composable (() -> Unit) = {
    Button(
        component = Component.TopNavBar.Back,
        label = "Parent's Wallet",
        text = "Settings",
        onClick = {
        },
        onAugmentedClick = {
        },
        leading = null,
        trailing = null,
        tooltip = null,
        progress = null,
        fillWidth = false
    )
}
