/*
 * Repeats the small button row with the same eight styles and labels in the same order. Every
 * button is passed enabled = false, so they show their disabled look.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * The ColumnScope receiver means this lambda can only be invoked inside a column-like scope. Its
 * click handlers are empty.
 */
internal val SmallDisabledButtonsRow: @Composable ColumnScope.() -> Unit = { Element.Button.Primary.Small("Primary", {}, enabled = false); Element.Button.Secondary.Small("Secondary", {}, enabled = false); Element.Button.Tertiary.Small("Tertiary", {}, enabled = false); Element.Button.Outlined.Small("Outlined", {}, enabled = false); Element.Button.Text.Small("Text", {}, enabled = false); Element.Button.SecondaryNegative.Small("SecondaryNegative", {}, enabled = false); Element.Button.TextNegative.Small("TextNegative", {}, enabled = false); Element.Button.TertiaryNegative.Small("TertiaryNegative", {}, enabled = false) }
