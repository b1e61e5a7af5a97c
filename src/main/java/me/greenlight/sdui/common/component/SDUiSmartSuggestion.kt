package me.greenlight.sdui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.launch
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.composition.actionExecutor
import me.greenlight.ui.component.Component
import me.greenlight.ui.component.SmartSuggestion
import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme
import com.google.gson.annotations.SerializedName

/**
 * Represents a Server-Driven UI (SDUi) SmartSuggestion component in Compose.
 *
 * @param id The unique identifier of the component.
 * @param image The URL of the image.
 * @param title The title of the suggestion.
 * @param subtitle The subtitle of the suggestion.
 * @param body The body text of the suggestion, optional.
 * @param innerCtaText The text for the call-to-action button.
 * @param innerCtaIcon The name of the icon for the CTA button, optional.
 * @param innerCta The action triggered by the CTA button.
 * @param showCloseButton Whether to show the close button.
 * @param closeCta The action triggered when the close button is clicked, optional.
 */
public data class SDUiSmartSuggestion(
  @SerializedName("id")
  override val id: String,
  @SerializedName("imageUrl")
  private val image: String,
  @SerializedName("title")
  private val title: String,
  @SerializedName("subtitle")
  private val subtitle: String,
  @SerializedName("body")
  private val body: String?,
  @SerializedName("innerCtaText")
  private val innerCtaText: String,
  @SerializedName("innerCtaIcon")
  private val innerCtaIcon: String?,
  @SerializedName("innerCta")
  private val innerCta: String,
  @SerializedName("showCloseButton")
  private val showCloseButton: Boolean,
  @SerializedName("closeCta")
  private val closeCta: String?,
) : SDUiComponent() {

  @Composable
  override fun Ui(modifier: Modifier) {
    val actionExecutor = actionExecutor()
    // Both actions run in a scope tied to this composition, so an action still running is
    // cancelled when the component leaves composition.
    val scope = rememberCoroutineScope()
    // A null body is passed as an empty string, and an empty innerCtaIcon is treated as no icon.
    // If closeCta is null, clicking close does nothing, even when showCloseButton is true.
    SmartSuggestion(
      title = title,
      subtitle = subtitle,
      body = body ?: "",
      innerCtaText = innerCtaText,
      imageUrl = image,
      modifier = modifier,
      innerCtaIcon = innerCtaIcon?.takeIf { it.isNotEmpty() }
        ?.let { Icon.byName(it) },
      showCloseButton = showCloseButton,
      innerCtaOnClick = { scope.launch { actionExecutor.execute(innerCta) } },
      closeCtaOnClick = {
        closeCta?.let { closeCtaAction ->
          scope.launch { actionExecutor.execute(closeCtaAction) }
        }
      },
    )
  }

  public companion object {
    /**
     * As a const, this value is copied into calling code at compile time, so changing it requires
     * rebuilding those callers.
     */
    public const val Typename: String = "smartSuggestion"
  }
}

@Preview(showBackground = true, widthDp = 800)
@Composable
private fun SDUiSmartSuggestionPreview() {
  GLUiTheme {
  }
}
