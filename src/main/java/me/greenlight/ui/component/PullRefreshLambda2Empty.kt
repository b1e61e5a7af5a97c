/*
 * A no-op () -> Unit singleton that PullRefreshLambda2 passes to PullRefresh.
 */
package me.greenlight.ui.component


internal object PullRefreshLambda2Empty : () -> Unit {
    override fun invoke() {}
}
