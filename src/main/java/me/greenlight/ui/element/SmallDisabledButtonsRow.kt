package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Mirrors SmallButtonsRow style for style and in the same order, only with enabled = false; a
 * style added to one row belongs in both.
 */
internal val SmallDisabledButtonsRow: @Composable ColumnScope.() -> Unit = { Small(Element.Button.Primary, "Primary", {}, enabled = false); Small(Element.Button.Secondary, "Secondary", {}, enabled = false); Small(Element.Button.Tertiary, "Tertiary", {}, enabled = false); Small(Element.Button.Outlined, "Outlined", {}, enabled = false); Small(Element.Button.Text, "Text", {}, enabled = false); Small(Element.Button.SecondaryNegative, "SecondaryNegative", {}, enabled = false); Small(Element.Button.TextNegative, "TextNegative", {}, enabled = false); Small(Element.Button.TertiaryNegative, "TertiaryNegative", {}, enabled = false) }
