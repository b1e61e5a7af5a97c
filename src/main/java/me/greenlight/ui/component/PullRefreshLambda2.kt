/*
 * Renders a full-width PullRefresh, passing a literal true and a callback that does nothing.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object PullRefreshLambda2 {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.fillMaxWidth()
        // The trailing lambda fills the content slot with ComposableSingletonsPullRefresh.lambda1.
        PullRefresh(
            true ,
            PullRefreshLambda2Empty ,
            modifier ,
        ) { ComposableSingletonsPullRefresh.lambda1() }
    }
}
