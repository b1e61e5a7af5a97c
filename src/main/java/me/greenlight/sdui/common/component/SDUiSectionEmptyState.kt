/*
 * A server-driven empty-section view that passes its title, subtitle, optional illustration and up
 * to two buttons to SectionEmptyState. Each button's tap launches its action id on the
 * composition's action executor, in a coroutine scoped to this composable.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.launch
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.composition.actionExecutor
import me.greenlight.ui.component.SectionEmptyState
import me.greenlight.ui.element.Illustration

/** An empty section: illustration, title, subtitle, and up to two actions (the first one primary). */
data class SDUiSectionEmptyState(
    override val id: String,
    @SerializedName("title") private val title: String,
    @SerializedName("subtitle") private val subtitle: String?,
    @SerializedName("illustration") private val illustrationName: String?,
    @SerializedName("illustrationMinHeight") private val illustrationMinHeight: Int?,
    @SerializedName("action1Text") private val action1Text: String?,
    @SerializedName("action1") private val action1Id: String?,
    @SerializedName("action2Text") private val action2Text: String?,
    @SerializedName("action2") private val action2Id: String?,
) : SDUiComponent() {
    @Composable
    override fun Ui(modifier: Modifier) {
        val actionExecutor = actionExecutor()
        val scope = rememberCoroutineScope()
        // The minimum height is in dp. With no illustrationMinHeight it is 0 dp, and a value of
        // 120 keeps the illustration at least 120.dp tall.
        val minHeight = Modifier.heightIn(min = (illustrationMinHeight ?: 0).dp)
        // Only the name "illustration_card_empty_transactions" maps to an illustration; any other
        // name, or null, passes null. Action 1 drives the primary button and action 2 the
        // secondary one. A null text is passed on unchanged, while a null action id makes that
        // button's tap do nothing.
        SectionEmptyState(
            title = title,
            modifier = modifier,
            subtitle = subtitle,
            illustration = when (illustrationName) {
                "illustration_card_empty_transactions" -> { { Illustration.CardEmptyTransactions(minHeight) } }
                else -> null
            },
            secondaryButtonText = action2Text,
            onSecondaryButtonClick = { action2Id?.let { scope.launch { actionExecutor.execute(it) } } },
            primaryButtonText = action1Text,
            onPrimaryButtonClick = { action1Id?.let { scope.launch { actionExecutor.execute(it) } } },
        )
    }
}
