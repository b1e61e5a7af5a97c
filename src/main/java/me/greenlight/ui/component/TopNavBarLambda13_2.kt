/*
 * A single shared `() -> Unit` object; calling it has no effect.
 */
package me.greenlight.ui.component

internal object TopNavBarLambda13_2 : () -> Unit {
    override fun invoke() {
    }
}
