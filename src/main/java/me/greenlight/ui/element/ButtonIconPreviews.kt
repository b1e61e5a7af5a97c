/*
 * Emits, in order down the receiving column, a disabled button for each listed style name, all
 * with the same info-circle icon, so one preview shows every disabled style together. Being a
 * ColumnScope extension, it can only be called inside a column's content lambda.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.ButtonIconPreviews() {
    val button = Element.Button
    val icon = Icon.InfoCircle

    // The first argument selects the style and the second is the visible label. The empty lambda
    // fills the click handler, since a preview needs no action.
    button.ByName("primaryFull", "PrimaryFull", {}, icon = icon, enabled = false)
    button.ByName("primarySmall", "PrimarySmall", {}, icon = icon, enabled = false)
    button.ByName("secondaryFull", "SecondaryFull", {}, icon = icon, enabled = false)
    button.ByName("secondarySmall", "SecondarySmall", {}, icon = icon, enabled = false)
    button.ByName("textFull", "TextFull", {}, icon = icon, enabled = false)
    // The text styles appear twice; this second copy sets a trailing icon placement, while the
    // other calls keep the default placement.
    button.ByName("textFull", "TextFull", {}, icon = icon, iconPlacement = IconPlacement.Trailing, enabled = false)
    button.ByName("textSmall", "TextSmall", {}, icon = icon, enabled = false)
    button.ByName("textSmall", "TextSmall", {}, icon = icon, iconPlacement = IconPlacement.Trailing, enabled = false)
    button.ByName("tertiaryFull", "TertiaryFull", {}, icon = icon, enabled = false)
    button.ByName("tertiarySmall", "TertiarySmall", {}, icon = icon, enabled = false)
    button.ByName("outlinedFull", "OutlinedFull", {}, icon = icon, enabled = false)
    button.ByName("outlinedSmall", "OutlinedSmall", {}, icon = icon, enabled = false)
    button.ByName("secondaryNegativeFull", "SecondaryNegativeFull", {}, icon = icon, enabled = false)
    button.ByName("secondaryNegativeSmall", "SecondaryNegativeSmall", {}, icon = icon, enabled = false)
    button.ByName("tertiaryNegativeFull", "TertiaryNegativeFull", {}, icon = icon, enabled = false)
    button.ByName("tertiaryNegativeSmall", "TertiaryNegativeSmall", {}, icon = icon, enabled = false)
    button.ByName("textNegativeFull", "TextNegativeFull", {}, icon = icon, enabled = false)
    button.ByName("textNegativeSmall", "TextNegativeSmall", {}, icon = icon, enabled = false)
    button.ByName("icon", "Icon", {}, icon = icon, enabled = false)
    button.ByName("iconSmall", "IconSmall", {}, icon = icon, enabled = false)

    // This name matches none of the styles above, so the preview shows what ByName produces for an
    // unlisted name.
    button.ByName("unknown", "UnknownName", {}, icon = icon, enabled = false)
}
