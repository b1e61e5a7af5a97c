/*
 * Renders eight small buttons, one for each of eight Element.Button styles, each with loading set
 * to true and its own empty click action. Unlike ButtonLambda14, it passes no icon and no enabled
 * flag, and Text appears only once. ButtonLambda17 places it in a horizontal ColorPreviewTable.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Small buttons of every style in the loading state
internal object ButtonLambda16 {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Every handler here is a singleton object, so it is passed by name without an instance
        // field.
        Element.Button.Primary.Small(
            "Primary",
            ButtonLambda16Item1, loading = true)
        Element.Button.Secondary.Small(
            "Secondary",
            ButtonLambda16Item2,
            loading = true
        )
        Element.Button.Tertiary.Small(
            "Tertiary",
            ButtonLambda16Item3,
            loading = true
        )
        Element.Button.Outlined.Small(
            "Outlined",
            ButtonLambda16Item4, loading = true)
        Element.Button.Text.Small("Text", ButtonLambda16Item5, loading = true)
        Element.Button.SecondaryNegative.Small("SecondaryNegative", ButtonLambda16Item6,
            loading = true)
        Element.Button.TextNegative.Small("TextNegative", ButtonLambda16Item7, loading = true)
        Element.Button.TertiaryNegative.Small("TertiaryNegative", ButtonLambda16Item8,
            loading = true)
    }

}
