/*
 * A server-driven button. Ui maps the type string to a button style through ByName and, on tap,
 * launches the action id in cta on the composition's action executor.
 */
package me.greenlight.sdui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.launch
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.composition.actionExecutor
import me.greenlight.ui.element.ByName
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Icon

/** A button in the style named by [type] ("primaryFull", "textSmall", "icon" …). */
data class SDUiButton(
    override val id: String,
    @SerializedName("type") private val type: String,
    @SerializedName("label") private val label: String?,
    @SerializedName("icon") private val icon: String?,
    @SerializedName("cta") private val cta: String?,
    @SerializedName("ctaAccessibilityLabel") private val ctaAccessibilityLabel: String?,
    @SerializedName("isLoading") private val isLoading: Boolean,
) : SDUiComponent() {
    @Composable
    override fun Ui(modifier: Modifier) {
        // The executor is read from the composition here, and the tap lambda captures it.
        val actionExecutor = actionExecutor()
        // Execution suspends, so taps launch it in a scope tied to this composable; when it leaves
        // composition, any unfinished action is cancelled.
        val scope = rememberCoroutineScope()
        // A null cta makes the tap do nothing. An accessibility label replaces the content
        // description, and an empty icon name counts as no icon.
        Element.Button.ByName(
            name = type,
            text = label,
            onClick = { cta?.let { scope.launch { actionExecutor.execute(it) } } },
            modifier = ctaAccessibilityLabel?.let { modifier.semantics { contentDescription = it } } ?: modifier,
            icon = icon?.takeIf { it.isNotEmpty() }?.let { Icon.byName(it) },
            loading = isLoading,
        )
    }

    companion object {
        /**
         * The fixed type name for this component, "sduiButton".
         */
        const val Typename = "sduiButton"
    }
}
