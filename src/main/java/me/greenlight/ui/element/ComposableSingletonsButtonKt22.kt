/*
 * Renders one ByName button for each name string, building a sample column for previews. The body
 * runs inside a ColumnScope, so each call lands in the caller's column in call order, top to
 * bottom. Every call gets an empty onClick and the InfoCircle icon, so the rows differ only in
 * name, display text and, for two rows, icon placement.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Preview content showing [ByName] for each button name.
 */
internal object ButtonByNameSamples {
    /**
     * Declared as a ColumnScope extension member, so it can only be called where both a
     * ColumnScope receiver and this object are in scope as receivers.
     */
    @Composable
    fun ColumnScope.invoke() {
        // Local alias so the long run of calls below stays short; every call goes to the same
        // Element.Button object.
        val el = Element.Button

        el.ByName("primaryFull", "PrimaryFull", onClick = {}, icon = Icon.InfoCircle)
        el.ByName("primarySmall", "PrimarySmall", onClick = {}, icon = Icon.InfoCircle)
        el.ByName("secondaryFull", "SecondaryFull", onClick = {}, icon = Icon.InfoCircle)
        el.ByName("secondarySmall", "SecondarySmall", onClick = {}, icon = Icon.InfoCircle)
        el.ByName("textFull", "TextFull", onClick = {}, icon = Icon.InfoCircle)
        // Repeats textFull with trailing placement so both icon sides appear one after the other;
        // all other calls leave iconPlacement at ByName's default.
        el.ByName(
            "textFull",
            "TextFull",
            onClick = {},
            icon = Icon.InfoCircle,
            iconPlacement = IconPlacement.Trailing
        )
        el.ByName("textSmall", "TextSmall", onClick = {}, icon = Icon.InfoCircle)
        // Same pairing as textFull: the trailing variant sits right under the default one.
        el.ByName(
            "textSmall",
            "TextSmall",
            onClick = {},
            icon = Icon.InfoCircle,
            iconPlacement = IconPlacement.Trailing
        )

        el.ByName("tertiaryFull", "TertiaryFull", onClick = {}, icon = Icon.InfoCircle)
        el.ByName("tertiarySmall", "TertiarySmall", onClick = {}, icon = Icon.InfoCircle)
        el.ByName("outlinedFull", "OutlinedFull", onClick = {}, icon = Icon.InfoCircle)
        el.ByName("outlinedSmall", "OutlinedSmall", onClick = {}, icon = Icon.InfoCircle)

        el.ByName(
            "secondaryNegativeFull",
            "SecondaryNegativeFull",
            onClick = {},
            icon = Icon.InfoCircle
        )
        el.ByName(
            "secondaryNegativeSmall",
            "SecondaryNegativeSmall",
            onClick = {},
            icon = Icon.InfoCircle
        )
        el.ByName(
            "tertiaryNegativeFull",
            "TertiaryNegativeFull",
            onClick = {},
            icon = Icon.InfoCircle
        )
        el.ByName(
            "tertiaryNegativeSmall",
            "TertiaryNegativeSmall",
            onClick = {},
            icon = Icon.InfoCircle
        )
        el.ByName(
            "textNegativeFull",
            "TextNegativeFull",
            onClick = {},
            icon = Icon.InfoCircle
        )
        el.ByName(
            "textNegativeSmall",
            "TextNegativeSmall",
            onClick = {},
            icon = Icon.InfoCircle
        )
        el.ByName("icon", "Icon", onClick = {}, icon = Icon.InfoCircle)
        el.ByName("iconSmall", "IconSmall", onClick = {}, icon = Icon.InfoCircle)
        // Passes a name that matches none of the names above, so the last row shows whatever
        // ByName renders for an unrecognized name.
        el.ByName("unknown", "UnknownName", onClick = {}, icon = Icon.InfoCircle)
    }
}
