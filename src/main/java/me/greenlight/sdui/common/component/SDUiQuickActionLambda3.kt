/*
 * Wraps the grids from SDUiQuickActionLambda2 in a Surface coloured with the theme's
 * primarySurface colour, so that content is shown against that background.
 */
package me.greenlight.sdui.common.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Surface
import me.greenlight.ui.token.GLUiTheme

private object SDUiQuickActionLambda3 {
    val instance: @Composable () -> Unit = {
        Surface(
            color = GLUiTheme.colors.primarySurface,
            content = SDUiQuickActionLambda2.instance,
        )
    }
}
