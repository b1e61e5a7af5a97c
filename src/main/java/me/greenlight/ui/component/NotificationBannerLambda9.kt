/*
 * Shows the fixed sample banner from NotificationBannerLambda8 on a Surface filled with the
 * theme's primarySurface color.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Surface
import me.greenlight.ui.token.GLUiTheme

class NotificationBannerLambda9 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(
             color = GLUiTheme.colors.primarySurface,
             content = NotificationBannerLambda8.instance
        )
    }

    companion object {
        /**
         * One shared instance, created together with the companion object.
         */
        val instance = NotificationBannerLambda9()
    }
}
