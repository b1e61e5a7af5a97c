/*
 * Renders a label in the button typography, colored with the extended errorPrimaryLabel color,
 * which MuiTheme takes from the branding's error primary button on-color.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class ErrorPrimaryButtonLabel(
    private val text: String,
) {

    @Composable
    fun Content(buttonScope: RowScope) {
        Text(
            text = text,
            style = MaterialTheme.typography.button,
            color = MaterialTheme.getMaterialExtendedColors().errorPrimaryLabel,
        )
    }
}
