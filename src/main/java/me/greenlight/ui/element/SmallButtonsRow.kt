/*
 * Builds a column of eight small buttons, one per style, each labelled with its style name. The
 * buttons are not disabled, so they show their default enabled state.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Every click handler is an empty lambda, so tapping any button does nothing.
 */
internal val SmallButtonsRow: @Composable ColumnScope.() -> Unit = { Element.Button.Primary.Small("Primary", {}); Element.Button.Secondary.Small("Secondary", {}); Element.Button.Tertiary.Small("Tertiary", {}); Element.Button.Outlined.Small("Outlined", {}); Element.Button.Text.Small("Text", {}); Element.Button.SecondaryNegative.Small("SecondaryNegative", {}); Element.Button.TextNegative.Small("TextNegative", {}); Element.Button.TertiaryNegative.Small("TertiaryNegative", {}) }
