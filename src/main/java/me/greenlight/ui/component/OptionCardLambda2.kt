/*
 * Shows an option card reading "Weekly on Monday" with the Refresh icon; its onClick,
 * OptionCardLambda2Click.instance, has an empty body, so clicks change nothing.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Icon

class OptionCardLambda2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Component.optionCard(
            text = "Weekly on Monday",
            onClick = OptionCardLambda2Click.instance,
            icon = Icon.Refresh,
        )
    }

    companion object {
        val instance = OptionCardLambda2()
    }
}
