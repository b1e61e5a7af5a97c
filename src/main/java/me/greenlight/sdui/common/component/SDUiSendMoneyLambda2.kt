/*
 * Wraps the send-money list from SDUiSendMoneyLambda1 in a Surface coloured with the theme's
 * primarySurface colour.
 */
package me.greenlight.sdui.common.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Surface
import me.greenlight.ui.token.GLUiTheme

private object SDUiSendMoneyLambda2 {
    val instance: @Composable () -> Unit = {
        Surface(
            color = GLUiTheme.colors.primarySurface,
            content = SDUiSendMoneyLambda1.instance,
        )
    }
}
