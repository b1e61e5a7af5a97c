/*
 * Draws a compact failure card: a flat card holding the error text above a small tertiary reload
 * button, the two spaced by the theme's small spacing.
 */
package me.greenlight.sdui.component.standard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Flat
import me.greenlight.ui.element.Small
import me.greenlight.ui.token.GLUiTheme

/** What stands in place of a component that failed: a line of text and a reload button. */
@Composable
fun ComponentErrorPlaceholder(title: String, reloadText: String, onReload: () -> Unit, modifier: Modifier = Modifier) {
    // fillMaxWidth is appended after the caller's modifier, so any size the caller set earlier in
    // the chain still applies.
    Element.Card.Flat(modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.sm)) {
            Element.Text.Body2(title)
            // onReload goes straight to the button, and the placeholder keeps no state, so what
            // reloading does is up to the caller.
            Element.Button.Tertiary.Small(reloadText, onReload)
        }
    }
}
