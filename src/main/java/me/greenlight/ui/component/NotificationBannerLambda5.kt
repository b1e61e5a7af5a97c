/*
 * Composable function object that only calls NotificationBannerPermutations;
 * NotificationBannerLambda6 uses its shared instance as Surface content.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

class NotificationBannerLambda5 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NotificationBannerPermutations()
    }

    companion object {
        val instance = NotificationBannerLambda5()
    }
}
