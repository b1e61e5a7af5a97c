/*
 * A server-driven error card whose single button launches the action id in cta through the
 * composition's action executor.
 */
package me.greenlight.sdui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.launch
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.composition.actionExecutor
import me.greenlight.ui.component.Card
import me.greenlight.ui.component.Component

/** An error on a card, with one action. */
data class SDUiErrorCard(
    override val id: String,
    @SerializedName("title") private val title: String,
    @SerializedName("description") private val description: String?,
    @SerializedName("ctaText") private val ctaText: String,
    @SerializedName("cta") private val cta: String?,
) : SDUiComponent() {
    @Composable
    override fun Ui(modifier: Modifier) {
        val actionExecutor = actionExecutor()
        // Taps launch in a scope bound to this composable, so an action still running is cancelled
        // when the card leaves composition.
        val scope = rememberCoroutineScope()
        // ctaText is always shown as the button label. With a null cta the button still shows but
        // does nothing.
        Component.Error.Card(
            title = title,
            action = ctaText,
            onActionClicked = { cta?.let { scope.launch { actionExecutor.execute(it) } } },
            description = description,
            modifier = modifier,
        )
    }
}
