/*
 * Describes a section title component whose fields Gson fills from the matching serialized keys,
 * and renders it through the shared SectionTitle composable. When a cta string is present, a tap
 * hands it to the action executor.
 */
package me.greenlight.sdui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.composition.actionExecutor
import me.greenlight.ui.component.SectionTitle
import com.google.gson.annotations.SerializedName

data class SDUiSectionTitle(
    @SerializedName("id")
    override val id: String,
    @SerializedName("title")
    private val title: String,
    @SerializedName("subtitle")
    private val subtitle: String?,
    @SerializedName("ctaText")
    private val ctaText: String?,
    @SerializedName("cta")
    private val cta: String?,
    @SerializedName("ctaAccessibilityLabel")
    private val ctaAccessibilityLabel: String?,
) : SDUiComponent() {
    @Composable
    override fun Ui(modifier: Modifier) {
        // The scope is remembered with the composition, so any action launched from a tap is
        // cancelled once this title leaves the screen.
        val actionExecutor = actionExecutor()
        val coroutineScope = rememberCoroutineScope()
        // onClick stays null when cta is null, so no click handler is passed; otherwise each tap
        // launches a new coroutine that calls execute with the cta string.
        SectionTitle(
            title = title,
            modifier = modifier,
            ctaAccessibilityLabel = ctaAccessibilityLabel,
            subtitle = subtitle,
            ctaText = ctaText,
            onClick = cta?.let { { coroutineScope.launch { actionExecutor.execute(it) } } },
        )
    }

    companion object {
        const val Typename = "sectionTitle"
    }
}
