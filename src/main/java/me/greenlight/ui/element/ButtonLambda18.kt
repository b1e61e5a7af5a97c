/*
 * Renders the icon-only Element.Button.Icon three times with InfoCircle: first with its default
 * arguments, then with enabled set to false, then with loading set to true. ButtonLambda19 shows
 * the result.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Icon buttons: default, disabled and loading
internal object ButtonLambda18 {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val button = Element.Button
        button.Icon(Icon.InfoCircle,
        ButtonLambda18Item1)
        button.Icon(Icon.InfoCircle,
        ButtonLambda18Item2, enabled = false)
        button.Icon(Icon.InfoCircle,
        ButtonLambda18Item3, loading = true)
    }

}
