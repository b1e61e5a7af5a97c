/*
 * Draws a filled eye icon for the wrapped state: Visibility when state.isPasswordShown is true,
 * VisibilityOff otherwise. The null content description marks it as decorative for accessibility
 * services.
 */
package unnamed

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class PasswordVisibilityIcon(
    private val state: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        Icon(
            imageVector = if (state.isPasswordShown) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
            contentDescription = null,
        )
    }

}
