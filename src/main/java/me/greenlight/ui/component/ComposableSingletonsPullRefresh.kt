/*
 * Holds a single composable lambda that renders nothing when invoked.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPullRefresh {

    internal val lambda1: @Composable () -> Unit = {}
}
