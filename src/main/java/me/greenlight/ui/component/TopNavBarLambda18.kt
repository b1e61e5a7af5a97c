package me.greenlight.ui.component

import androidx.compose.runtime.Composable

// TopNavBar lambda-18
val topNavBarLambda18: @Composable (() -> Unit) = {
    CustomImage(
        Component.TopNavBar.Back,
        "Parent's Wallet",
        {
        },
        topNavBarLambda16,
        null,
        topNavBarLambda17,
        null,
        false
    )
}
