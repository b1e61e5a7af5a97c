/*
 * Lays out a screen heading: a large title with an optional subtitle in a weighted column, and at
 * the end an optional action. The action is an icon in a 48 dp tap area or a small button whose
 * style enum picks one of four button elements. Passing null for action leaves only the text.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.Display3
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Small

/** A screen's large title, an optional subtitle under it and an optional action at the end. */
object ScreenTitle {

    /** What sits at the end of the title: an icon or a small button of one of the styles. */
    sealed class ScreenTitleAction {
        /**
         * A plain class, not a data class, so two instances with the same fields are not equal.
         */
        class Icon(val icon: me.greenlight.ui.element.Icon, val onClick: () -> Unit, val contentDescription: String? = null) : ScreenTitleAction()

        /**
         * The label and click go to the small button element that style selects.
         */
        class Button(val label: String, val style: Style, val onClick: () -> Unit) : ScreenTitleAction() {
            /**
             * Each style maps to exactly one Element.Button variant in the when below.
             */
            enum class Style { Primary, Secondary, Tertiary, Text }
        }
    }

    @Composable
    operator fun invoke(title: String, modifier: Modifier = Modifier, subtitle: String? = null, action: ScreenTitleAction? = null) {
        Row(modifier.fillMaxWidth().padding(GLUiTheme.spacing.md), verticalAlignment = Alignment.CenterVertically) {
            // The weighted column takes the width the action leaves, so a long title wraps instead
            // of pushing the action off screen.
            Column(Modifier.weight(1f)) {
                Element.Text.Display3(title)
                // The subtitle is added only when non-null, xs below the title.
                if (subtitle != null) Element.Text.Body2(subtitle, Modifier.padding(top = GLUiTheme.spacing.xs))
            }
            // The branches cover both action kinds and null; null adds nothing to the row.
            when (action) {
                is ScreenTitleAction.Icon -> Box(Modifier.size(48.dp).clickable(onClick = action.onClick), contentAlignment = Alignment.Center) {
                    // A null contentDescription leaves the icon without a spoken label.
                    action.icon.Md(contentDescription = action.contentDescription)
                }
                is ScreenTitleAction.Button -> when (action.style) {
                    ScreenTitleAction.Button.Style.Primary -> Element.Button.Primary.Small(action.label, action.onClick)
                    ScreenTitleAction.Button.Style.Secondary -> Element.Button.Secondary.Small(action.label, action.onClick)
                    ScreenTitleAction.Button.Style.Tertiary -> Element.Button.Tertiary.Small(action.label, action.onClick)
                    ScreenTitleAction.Button.Style.Text -> Element.Button.Text.Small(action.label, action.onClick)
                }
                // No action: the text column takes the full row.
                null -> Unit
            }
        }
    }
}
