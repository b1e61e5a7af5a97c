/*
 * Renders one SDUiSectionEmptyState with 16 dp padding. It has a title, a subtitle, an
 * illustration named illustration_card_empty_transactions with an illustrationMinHeight of 100,
 * and two action texts whose ids are both null. The object is internal so that
 * SDUiSectionEmptyStateLambda2 can place this content on a Surface.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Internal so that SDUiSectionEmptyStateLambda2 can read instance from its own file.
 */
internal object SDUiSectionEmptyStateLambda1 {
    /**
     * Both action ids are null while their texts are set, so the two actions carry labels but no
     * id.
     */
    val instance: @Composable () -> Unit = {
        SDUiSectionEmptyState(
            id = "sectionEmptyState",
            title = "Section Empty State",
            subtitle = "Subtitle",
            illustrationName = "illustration_card_empty_transactions",
            illustrationMinHeight = 100,
            action1Text = "Action",
            action1Id = null,
            action2Text = "Action 2",
            action2Id = null,
        ).Ui(
            modifier = Modifier.padding(16.dp)
        )
    }
}
