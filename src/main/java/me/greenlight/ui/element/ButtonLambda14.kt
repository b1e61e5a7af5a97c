/*
 * Renders nine small, disabled buttons across eight Element.Button styles, each showing the
 * InfoCircle icon and given its own empty click action. ButtonLambda15 calls this with the
 * ColumnScope receiver of a horizontal ColorPreviewTable.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Small buttons of every style with an icon, all disabled
internal object ButtonLambda14 {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val primary = Element.Button.Primary
        primary.Small(
            "Primary",
            ButtonLambda14Item1.instance,
            icon = Icon.InfoCircle,
            enabled = false
        )
        Element.Button.Secondary.Small(
            "Secondary",
            ButtonLambda14Item2.instance,
            icon = Icon.InfoCircle,
            enabled = false
        )
        Element.Button.Tertiary.Small(
            "Tertiary",
            ButtonLambda14Item3.instance,
            icon = Icon.InfoCircle,
            enabled = false
        )
        Element.Button.Outlined.Small(
            "Outlined",
            ButtonLambda14Item4.instance,
            icon = Icon.InfoCircle,
            enabled = false
        )
        val text = Element.Button.Text
        // Text appears twice so both icon sides can be compared: Leading here, Trailing on the
        // next line. The other styles pass no placement, so they get whatever Small uses by
        // default.
        text.Small("Text", ButtonLambda14Item5.instance, icon = Icon.InfoCircle, iconPlacement = IconPlacement.Leading, enabled = false)
        text.Small("Text", ButtonLambda14Item6.instance, icon = Icon.InfoCircle, iconPlacement = IconPlacement.Trailing, enabled = false)
        Element.Button.SecondaryNegative.Small("SecondaryNegative", ButtonLambda14Item7.instance, icon = Icon.InfoCircle, enabled = false)
        // Item8 and Item9 are singleton objects, so they are passed by name instead of through an
        // instance field like Items 1 to 7.
        Element.Button.TextNegative.Small("TextNegative", ButtonLambda14Item8, icon = Icon.InfoCircle, enabled = false)
        Element.Button.TertiaryNegative.Small("TertiaryNegative", ButtonLambda14Item9, icon = Icon.InfoCircle, enabled = false)
    }

}
