/*
 * Builds the same seventeen SDUiButton models as SDUiButtonLambda1, in the same order and with the
 * same ids, labels and icon, and renders them in a vertical list with 16 dp padding. The only
 * difference is the last constructor argument, which is true for every entry here and false there.
 * Comparing the two lists shows what that flag changes for each button type, from primaryFull
 * through unknownType.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.sdui.component.standard.containers.VerticalList

/**
 * Holds the content in a single val, so every read of instance returns the same lambda object. The
 * object is private, so only code in this file can reach it.
 */
private object SDUiButtonLambda2 {
    /**
     * The ColumnScope receiver must be supplied by the caller but is not used in the body. All
     * seventeen models are created again on each call, with true passed last.
     */
    val instance: @Composable ColumnScope.() -> Unit = {
        VerticalList(
            id = "preview",
            false,
            children = listOf(
                SDUiButton("primaryFull", "primaryFull", "PrimaryFull", "ic_info_circle", null, null, true),
                SDUiButton("primarySmall", "primarySmall", "PrimarySmall", "ic_info_circle", null, null, true),
                SDUiButton("secondaryFull", "secondaryFull", "SecondaryFull", "ic_info_circle", null, null, true),
                SDUiButton("secondarySmall", "secondarySmall", "SecondarySmall", "ic_info_circle", null, null, true),
                SDUiButton("textFull", "textFull", "TextFull", "ic_info_circle", null, null, true),
                SDUiButton("textSmall", "textSmall", "TextSmall", "ic_info_circle", null, null, true),
                SDUiButton("tertiaryFull", "tertiaryFull", "TertiaryFull", "ic_info_circle", null, null, true),
                SDUiButton("tertiarySmall", "tertiarySmall", "TertiarySmall", "ic_info_circle", null, null, true),
                SDUiButton("outlinedFull", "outlinedFull", "OutlinedFull", "ic_info_circle", null, null, true),
                SDUiButton("outlinedSmall", "outlinedSmall", "OutlinedSmall", "ic_info_circle", null, null, true),
                SDUiButton("tertiaryNegativeFull", "tertiaryNegativeFull", "TertiaryNegativeFull", "ic_info_circle", null, null, true),
                SDUiButton("tertiaryNegativeSmall", "tertiaryNegativeSmall", "TertiaryNegativeSmall", "ic_info_circle", null, null, true),
                SDUiButton("textNegativeFull", "textNegativeFull", "TextNegativeFull", "ic_info_circle", null, null, true),
                SDUiButton("textNegativeSmall", "textNegativeSmall", "TextNegativeSmall", "ic_info_circle", null, null, true),
                SDUiButton("icon", "icon", "Icon", "ic_info_circle", null, null, true),
                SDUiButton("iconSmall", "iconSmall", "IconSmall", "ic_info_circle", null, null, true),
                SDUiButton("unknownType", "unknownType", "UnknownType", "ic_info_circle", null, null, true)
            )
        ).Ui(
            modifier = Modifier.padding(16.dp)
        )
    }
}
