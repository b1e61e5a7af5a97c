/*
 * Builds one vertical list of seventeen SDUiButton models and renders it with 16 dp padding on
 * every side. Each model passes the same string as its first two arguments, a capitalized form of
 * it as the third, the icon name "ic_info_circle" as the fourth, null for the fifth and sixth, and
 * false as the last. Sixteen entries form Full/Small pairs across eight type names; the final
 * entry, unknownType, breaks that pattern.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.sdui.component.standard.containers.VerticalList

/**
 * Holds the content in a single val, so every read of instance returns the same lambda object.
 * Because the object is private, only code in this file can reach it.
 */
private object SDUiButtonLambda1 {
    /**
     * The ColumnScope receiver means the lambda can only be called from code that supplies such a
     * scope, though the body never uses it. The seventeen models are rebuilt each time the lambda
     * runs, because listOf is called inside the body and not stored in a field.
     */
    val instance: @Composable ColumnScope.() -> Unit = {
        VerticalList(
            id = "preview",
            false,
            children = listOf(
                SDUiButton("primaryFull", "primaryFull", "PrimaryFull", "ic_info_circle", null, null, false),
                SDUiButton("primarySmall", "primarySmall", "PrimarySmall", "ic_info_circle", null, null, false),
                SDUiButton("secondaryFull", "secondaryFull", "SecondaryFull", "ic_info_circle", null, null, false),
                SDUiButton("secondarySmall", "secondarySmall", "SecondarySmall", "ic_info_circle", null, null, false),
                SDUiButton("textFull", "textFull", "TextFull", "ic_info_circle", null, null, false),
                SDUiButton("textSmall", "textSmall", "TextSmall", "ic_info_circle", null, null, false),
                SDUiButton("tertiaryFull", "tertiaryFull", "TertiaryFull", "ic_info_circle", null, null, false),
                SDUiButton("tertiarySmall", "tertiarySmall", "TertiarySmall", "ic_info_circle", null, null, false),
                SDUiButton("outlinedFull", "outlinedFull", "OutlinedFull", "ic_info_circle", null, null, false),
                SDUiButton("outlinedSmall", "outlinedSmall", "OutlinedSmall", "ic_info_circle", null, null, false),
                SDUiButton("tertiaryNegativeFull", "tertiaryNegativeFull", "TertiaryNegativeFull", "ic_info_circle", null, null, false),
                SDUiButton("tertiaryNegativeSmall", "tertiaryNegativeSmall", "TertiaryNegativeSmall", "ic_info_circle", null, null, false),
                SDUiButton("textNegativeFull", "textNegativeFull", "TextNegativeFull", "ic_info_circle", null, null, false),
                SDUiButton("textNegativeSmall", "textNegativeSmall", "TextNegativeSmall", "ic_info_circle", null, null, false),
                SDUiButton("icon", "icon", "Icon", "ic_info_circle", null, null, false),
                SDUiButton("iconSmall", "iconSmall", "IconSmall", "ic_info_circle", null, null, false),
                SDUiButton("unknownType", "unknownType", "UnknownType", "ic_info_circle", null, null, false)
            )
        ).Ui(
            modifier = Modifier.padding(16.dp)
        )
    }
}
