package me.greenlight.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Md

// TopNavBar lambda-1, row content for BaseBackButtonTopNavBar
val topNavBarLambda1: @Composable RowScope.() -> Unit = {
    Element.Space.Horizontal.Md()
}
