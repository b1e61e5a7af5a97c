package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Shows all eight button styles at small size with empty click handlers, in the same order as
 * SmallDisabledButtonsRow.
 */
internal val SmallButtonsRow: @Composable ColumnScope.() -> Unit = { Small(Element.Button.Primary, "Primary", {}); Small(Element.Button.Secondary, "Secondary", {}); Small(Element.Button.Tertiary, "Tertiary", {}); Small(Element.Button.Outlined, "Outlined", {}); Small(Element.Button.Text, "Text", {}); Small(Element.Button.SecondaryNegative, "SecondaryNegative", {}); Small(Element.Button.TextNegative, "TextNegative", {}); Small(Element.Button.TertiaryNegative, "TertiaryNegative", {}) }
