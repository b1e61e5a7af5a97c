package me.greenlight.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Md

// TopNavBar lambda-2, row content for BaseCloseButtonTopNavBar
val topNavBarLambda2: @Composable (RowScope.() -> Unit) = {
    Element.Space.Horizontal.Md()
}
