/*
 * Renders four primaryFull buttons in a vertical list with 16 dp padding, changing only the third
 * and fourth arguments between them. The four cases are a label with no icon, an icon with no
 * label, both null, and both empty strings.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.sdui.component.standard.containers.VerticalList

/**
 * Private, so only this file can read instance.
 */
private object SDUiButtonLambda3 {
    /**
     * sampleButtonModel is a local list, built fresh on each call, and passed whole as the list's
     * children.
     */
    val instance: @Composable ColumnScope.() -> Unit = {
        val sampleButtonModel = listOf(
            SDUiButton("primaryFull", "primaryFull", "No Icon", null, null, null, false),
            SDUiButton("primaryFull", "primaryFull", null, "ic_info_circle", null, null, false),
            SDUiButton("primaryFull", "primaryFull", null, null, null, null, false),
            SDUiButton("primaryFull", "primaryFull", "", "", null, null, false)
        )

        VerticalList(
            id = "preview",
            false,
            children = sampleButtonModel
        ).Ui(
            modifier = Modifier.padding(16.dp)
        )
    }
}
