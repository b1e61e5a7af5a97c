/*
 * Places the composable from NotificationBannerLambda3.instance inside a Surface filled with the
 * theme's primarySurface color.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Surface
import me.greenlight.ui.token.GLUiTheme

class NotificationBannerLambda4 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(
            color = GLUiTheme.colors.primarySurface,
            content = NotificationBannerLambda3.instance
        )
    }

    companion object {
        /**
         * Single shared object, so every caller reuses one function value instead of creating a
         * new one.
         */
        val instance = NotificationBannerLambda4()
    }
}
