/*
 * A singleton `() -> Unit` callback whose `invoke` returns without doing anything.
 */
package me.greenlight.ui.component

internal object TopNavBarLambda13_1 : () -> Unit {
    override fun invoke() {
    }
}
