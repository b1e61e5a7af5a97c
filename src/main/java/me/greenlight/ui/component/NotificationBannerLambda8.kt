/*
 * Renders a notification banner with fixed sample values: title "My title", call-to-action text
 * "accent" and the icon named "ic_diamond".
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

class NotificationBannerLambda8 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Component.notificationBanner(
            title = "My title",
            ctaText = "accent",
            icon = "ic_diamond",
        )
    }

    companion object {
        /**
         * Passed as Surface content by NotificationBannerLambda9.
         */
        val instance = NotificationBannerLambda8()
    }
}
