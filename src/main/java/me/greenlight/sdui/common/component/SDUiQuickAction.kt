/*
 * Renders a server-driven quick-action tile whose fields are read from JSON via Gson's
 * @SerializedName keys. Ui picks one of two visual styles and wires taps to an optional action
 * string. Tapping passes that string to the composition's action executor inside a coroutine. Two
 * previews render sample instances, which have no action and so do nothing when tapped.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.launch
import me.greenlight.sdui.action.ActionExecutor
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.composition.actionExecutor
import me.greenlight.ui.ColorPreviewTable
import me.greenlight.ui.component.Base
import me.greenlight.ui.component.Component
import me.greenlight.ui.component.Primary
import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "icon" maps to iconName, which is later resolved with Icon.byName. A missing cta
 * makes the tile inert on tap, and a missing isPrimary gives the Base style.
 */
data class SDUiQuickAction(
    override val id: String,
    @field:SerializedName("title")
    private val title: String,
    @field:SerializedName("icon")
    private val iconName: String,
    @field:SerializedName("cta")
    private val cta: String?,
    @field:SerializedName("ctaClickLabel")
    private val ctaClickLabel: String?,
    @field:SerializedName("isPrimary")
    private val isPrimary: Boolean?
) : SDUiComponent() {
    @Composable
    override fun Ui(modifier: Modifier) {
        val actionExecutor = actionExecutor()
        // The scope is remembered so it survives recomposition and is cancelled when this tile
        // leaves composition, along with any action still running in it.
        val coroutineScope = rememberCoroutineScope()

        // This is an explicit comparison with true, so both null and false fall through to the
        // Base style.
        if (isPrimary == true) {
            // The two branches differ only in the component they call. Any change to the arguments
            // must be made in both.
            Component.QuickAction.Primary(
                icon = Icon.byName(iconName),
                title = title,
                modifier = modifier,
                onClick = { cta?.let { coroutineScope.launch { actionExecutor.execute(it) } } },
                onClickLabel = ctaClickLabel,
            )
        } else {
            Component.QuickAction.Base(
                icon = Icon.byName(iconName),
                title = title,
                modifier = modifier,
                onClick = { cta?.let { coroutineScope.launch { actionExecutor.execute(it) } } },
                onClickLabel = ctaClickLabel,
            )
        }
    }

    companion object {
        const val Typename = "quickAction"
    }
}

@Preview
@Composable
private fun QuickActionPreview() {
    ColorPreviewTable {
        Box(
            Modifier.background(MaterialTheme.colorScheme.background),
        ) {
            // isPrimary is null here, so this preview shows the Base style inside
            // ColorPreviewTable.
            SDUiQuickAction(
                id = "123",
                title = "Quick Action",
                iconName = Icon.Cog.name,
                cta = null,
                ctaClickLabel = null,
                isPrimary = null
            ).Ui()
        }
    }
}

@Preview
@Composable
private fun QuickActionGridPreview() {
    GLUiTheme {
        Box(
            Modifier.background(MaterialTheme.colorScheme.background),
        ) {
            // A Primary tile and a Base tile sit side by side for comparison.
            Row {
                SDUiQuickAction(
                    id = "123",
                    title = "Quick Action asdasd",
                    iconName = Icon.Cog.name,
                    cta = null,
                    ctaClickLabel = null,
                    isPrimary = true,
                ).Ui()

                SDUiQuickAction(
                    id = "123",
                    title = "Quick Action asdasd",
                    iconName = Icon.Cog.name,
                    cta = null,
                    ctaClickLabel = null,
                    isPrimary = false,
                ).Ui()
            }
        }
    }
}
