/*
 * Shows an option card reading "Weekly on Monday" whose onClick is
 * OptionCardLambda1Click.instance, a handler with an empty body, so clicks change nothing.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

class OptionCardLambda1 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Component.optionCard(
            text = "Weekly on Monday",
            onClick = OptionCardLambda1Click.instance
        )
    }

    companion object {
        val instance = OptionCardLambda1()
    }
}
