/*
 * Draws the Xs filled bookmark icon without a content description; textFieldLambda19 uses it.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Icon

internal val textFieldLambda18: @Composable () -> Unit = {
    Icon.BookmarkFilled.Xs(contentDescription = null)
}
