/*
 * A server-driven send-money block made of a contact row for the recipient, an optional caption
 * built from the amount strings, and an optional small text button. A tap on the row launches the
 * cta action id, and the button launches action2. Both run on the composition's action executor in
 * a coroutine scoped to this composable.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.launch
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.composition.actionExecutor
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Small
import me.greenlight.ui.token.GLUiTheme

/** Sending money to one person: who ([label], [title]), the amount prompt, and its actions. */
data class SDUiSendMoney(
    override val id: String,
    @SerializedName("label") private val label: String,
    @SerializedName("title") private val title: String,
    @SerializedName("imageUrl") private val imageUrl: String?,
    @SerializedName("amountLabel") private val amountLabel: String?,
    @SerializedName("amountTitle") private val amountTitle: String?,
    @SerializedName("amountPlaceholderText") private val amountPlaceholderText: String?,
    @SerializedName("action2Text") private val action2Text: String?,
    @SerializedName("action2") private val action2Id: String?,
    @SerializedName("cta") private val cta: String?,
) : SDUiComponent() {
    @Composable
    override fun Ui(modifier: Modifier) {
        val actionExecutor = actionExecutor()
        val scope = rememberCoroutineScope()
        Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.xs)) {
            // label becomes the contact's name and title its username; isGreenLightContact is
            // always true here.
            ContactItem(
                ContactState(
                    name = label,
                    username = title,
                    imageUrl = imageUrl,
                    isGreenLightContact = true,
                    onClick = { cta?.let { scope.launch { actionExecutor.execute(it) } } },
                ),
            )
            // Joins whichever of amountTitle and amountPlaceholderText are non-null, with a space
            // between. "Amount" and "$0" give "Amount $0", a single value gives just that value,
            // and neither gives an empty string and so no caption.
            listOfNotNull(amountTitle, amountPlaceholderText).joinToString(" ").takeIf { it.isNotEmpty() }
                ?.let { Element.Text.Caption(it) }
            // The button appears only when action2Text is set. If the text is set but action2Id is
            // null, the button shows but its tap does nothing.
            if (action2Text != null) {
                Element.Button.Text.Small(action2Text, { action2Id?.let { scope.launch { actionExecutor.execute(it) } } })
            }
        }
    }
}
