/*
 * Chooses and renders the Element.Card composable that matches the receiving CardType, passing the
 * caller's modifier, optional click handler and content through unchanged. The extension sits
 * between the SDK's public card type and the UI element library, so callers pick a card by enum
 * value instead of calling Element.Card directly.
 */
package me.greenlight.partner.theming

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.ui.element.Accent
import me.greenlight.ui.element.Elevated
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Flat
import me.greenlight.ui.element.Negative
import me.greenlight.ui.element.Outlined
import me.greenlight.ui.element.Positive
import me.greenlight.ui.element.Secondary
import me.greenlight.ui.element.Warning
import me.greenlight.ui.element.defaultCardPadding


// Only the Flat card takes the given padding; the other card types use their own default padding.
@ExcludeFromGeneratedCoverageReport("data")
@Composable
fun CardType.ToGLUICardType(
    onClick: (() -> Unit)? = null,
    modifier: Modifier,
    values: PaddingValues = PaddingValues(defaultCardPadding),
    content: @Composable BoxScope.() -> Unit
) {
    // Exactly one branch runs, so each call emits a single card composable.
    when (this) {
        // Named arguments leave the card's padding at its own default, so the values parameter is
        // unused in this branch.
        CardType.Elevated -> Element.Card.Elevated(modifier = modifier, onClick = onClick, content = content)
        // Arguments are passed by position, so modifier, values, onClick and content must keep the
        // order of Flat's parameters.
        CardType.Flat -> Element.Card.Flat(modifier, values, onClick, content)
        // These branches, like Elevated, ignore values, so padding passed by the caller has no
        // effect on them.
        CardType.Secondary -> Element.Card.Secondary(modifier = modifier, onClick = onClick, content = content)
        CardType.Outlined -> Element.Card.Outlined(modifier = modifier, onClick = onClick, content = content)
        CardType.Accent -> Element.Card.Accent(modifier = modifier, onClick = onClick, content = content)
        CardType.Warning -> Element.Card.Warning(modifier = modifier, onClick = onClick, content = content)
        CardType.Negative -> Element.Card.Negative(modifier = modifier, onClick = onClick, content = content)
        CardType.Positive -> Element.Card.Positive(modifier = modifier, onClick = onClick, content = content)
    }
}
