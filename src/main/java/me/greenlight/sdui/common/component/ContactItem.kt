/*
 * A tappable contact row in Compose that shows a name above a username, built from a ContactState.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Element
import me.greenlight.ui.token.GLUiTheme

/** One contact of a send-money list. */
data class ContactState(
    val name: String,
    val username: String,
    val imageUrl: String?,
    val isGreenLightContact: Boolean,
    val onClick: () -> Unit,
)

@Composable
fun ContactItem(model: ContactState, modifier: Modifier = Modifier) {
    /**
     * The whole full-width row is the click target. Padding is applied after clickable, so the
     * padded area also responds to taps and shows the ripple.
     */
    Row(
        modifier.fillMaxWidth().clickable(onClick = model.onClick).padding(vertical = GLUiTheme.spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A Column stacks the name as body text above the username as a caption.
        Column {
            Element.Text.Body1(model.name)
            Element.Text.Caption(model.username)
        }
    }
}
