/*
 * Renders a server-driven product card whose fields Gson fills from the JSON keys named in each
 * SerializedName, passing icon, tint, texts and label to ProductCardWithCTA. Tapping the card runs
 * the optional cta string through the composition's action executor inside a coroutine.
 */
package me.greenlight.sdui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import me.greenlight.sdui.action.ActionExecutor
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.composition.actionExecutor
import me.greenlight.sdui.experience.resolveGLUiColor
import me.greenlight.ui.component.ProductCardWithCTA
import me.greenlight.ui.element.Icon
import com.google.gson.annotations.SerializedName

data class SDUiProductCardWithCTA(
    override val id: String,
    @SerializedName("icon") private val icon: String,
    @SerializedName("iconTintColor") private val iconTintColorName: String?,
    @SerializedName("title") private val title: String,
    @SerializedName("subtitle") private val subtitle: String,
    @SerializedName("ctaLabel") private val ctaLabel: String,
    @SerializedName("cta") private val cta: String?
) : SDUiComponent() {
    @Composable
    override fun Ui(modifier: Modifier) {
        val actionExecutor = actionExecutor()
        // The scope is tied to this composition, so a launched action is cancelled if the card
        // leaves the screen before the action finishes.
        val scope = rememberCoroutineScope()
        ProductCardWithCTA(
            icon = Icon.byName(icon),
            iconTint = iconTintColorName.orEmpty().resolveGLUiColor(),
            title,
            subtitle,
            ctaLabel,
            onClick = {
                cta?.let { id ->
                    scope.launch {
                        actionExecutor.execute(id)
                    }
                }
            },
            modifier
        )
    }

    companion object {
        const val Typename = "productCardWithCTA"
    }
}
